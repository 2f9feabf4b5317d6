/*
 * Draws every level tile from one sheet, cutting a 30 px wide slice at tileType * 30, and places
 * the cells on a skewed grid shifted by the sprite's posX/posY. Columns are drawn from the last to
 * the first, and rows from top to bottom within each column.
 */
package com.caldarix.neonblox.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.caldarix.neonblox.R;
import com.caldarix.neonblox.util.LevelLoader;

public class GridRenderer extends Sprite
{
	Context context;
	Bitmap gridBitmap;
	
	public GridRenderer(Context context) {
super(500, 500);

this.context = context;
this.gridBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.d, null);
}

public void drawGrid(Painter g) {
byte col;
byte row;

byte tileType;
int tileX;
int tileY;

for(col = (byte)(LevelLoader.colCount - 1); col >= 0; col--) {
for(row = 0; row < LevelLoader.rowCount; row++) {
  tileType = LevelLoader.tiles[row][col];
  int diff = LevelLoader.colCount - 1 - col;
  // For the last column, row 1 has diff 0 and lands at (257, 11); each column further left moves
  // 22 px left and 4 px down.
  tileX = 250 + (row * 7) - (diff * 22);
  tileY = (row * 11) + (diff * 4);
g.drawTransformed(gridBitmap, tileType * 30, 0, 30, LevelLoader.tileHeight, 0, tileX + posX, tileY + posY, 0);
}
}
}
}
