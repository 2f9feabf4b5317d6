/*
 * Moves and animates a two-part block on the tile grid held in LevelLoader's static fields. move
 * picks a pose from the current orientation and a direction, sets the screen position, shifts the
 * cell indices and loads the matching sheet through updateFrame; resolveMove then checks the new
 * cells and returns a fall, ok, join or special-tile code. draw runs once per frame and acts on
 * LevelLoader.blockPhase: drop-in (0, then 5), move animation (1) and death (10, then 11).
 * resetMode, startDying, resetPosition and swapPositions set the state each of these starts from.
 */
package com.caldarix.neonblox.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.caldarix.neonblox.NeonBlox;
import com.caldarix.neonblox.R;
import com.caldarix.neonblox.util.LevelLoader;

public class PlayerSprite extends Sprite
{
	/**
	 * One {x, y} draw offset per pose 1..12, read at pose - 1 and added to the cell position while
	 * the two blocks are joined (splitState 0).
	 */
	byte[][] spriteOffsets =
			{{-6,-34}, {2,-46}, {0,-23}, {-25,-40},
			{-6,-52}, {1,-24}, {1,-19}, {-20,-20}, {-14,-41},
					{-5,-43}, {0,-41}, {-40,-38}};
	/**
	 * Offsets for poses 1..4 while the blocks are split (splitState 1); resetPosition also uses the
	 * third entry.
	 */
	byte[][] baseOffsets =
			{{-7,-28}, {0,-27}, {0,-17}, {-22,-24}};
	/**
	 * Holds a sound per tile type, indexed by the value in LevelLoader.tiles; entry 0 is the
	 * fallback that getSoundId uses for off-grid cells, mismatched tiles and any exception.
	 */
	public static int[] soundIds =
			{R.raw.sound1230, R.raw.sound1233, R.raw.sound1230, R.raw.sound1230,
			R.raw.sound1237, R.raw.sound1237, R.raw.sound1234, R.raw.sound1230, R.raw.sound1233};
	
    /**
     * Screen position of the other block while split; resetPosition sets it and the split branch
     * of draw uses it.
     */
    int otherX;
    int otherY;
/**
 * Gives the brickBitmaps index (0..5) for each joined pose 1..12, read at pose - 1.
 */
public byte[] bitmapIndex = {0, 1, 0, 5, 2, 3, 4, 3, 4, 5, 2, 1};
/**
 * Chooses which of the two playerBitmaps each split pose 1..4 uses.
 */
public byte[] lookupFrames = {0, 1, 0, 1};
/**
 * Five-frame play order for each split pose; a reversed row plays the sheet right to left.
 */
public byte[][] frameIndices = {
	{0, 1, 2, 3, 4}, {4, 3, 2, 1, 0}, {4, 3, 2, 1, 0}, {0, 1, 2, 3, 4}
};
/**
 * Five-frame play order for each joined pose 1..12, either forward or reversed.
 */
public byte[][] frameMap = {
		{4, 3, 2, 1, 0}, {0, 1, 2, 3, 4}, {0, 1, 2, 3, 4}, {4, 3, 2, 1, 0}, {0, 1, 2, 3, 4},
		{0, 1, 2, 3, 4}, {0, 1, 2, 3, 4}, {4, 3, 2, 1, 0}, {4, 3, 2, 1, 0}, {0, 1, 2, 3, 4},
		{4, 3, 2, 1, 0}, {4, 3, 2, 1, 0}
};

    /**
     * Loaded by swapPositions and released by clearEffect; draw shows it only while effectActive
     * is 1.
     */
    Bitmap effectBitmap;
    byte effectActive = 0;
/**
 * Ranges over 1..12 while joined and 1..4 while split; every lookup reads pose - 1, so pose must
 * never be 0.
 */
int pose = 3;
/**
 * offsetX is the plain effect copy's distance left of posX, and offsetY is the mirrored copy's
 * distance right of it.
 */
int offsetX;
int offsetY;
/**
 * Joined orientation: 3 covers one cell, 1 covers (blockColumn, blockColumn + 1), and 2 covers
 * (blockRow, blockRow + 1).
 */
public byte state = 3;

int[] brickIds = {
		R.drawable.brick0, R.drawable.brick1, R.drawable.brick2,
        R.drawable.brick3, R.drawable.brick4, R.drawable.brick5
};
Bitmap[] brickBitmaps;
    /**
     * Points at a row of frameIndices or frameMap rather than a copy; draw indexes it with frame
     * 0..4.
     */
    byte[] frameSequence = new byte[5];

Bitmap[] playerBitmaps;

int frameWidth = 0;
int frameHeight = 0;

Bitmap idleBitmap;
Bitmap currentBitmap;

/**
 * Meaning depends on the phase: animation step 0..4 in phase 1, death column 0..7 in phase 10, and
 * the current drop y in phase 0.
 */
int frame;

Context context;

//constructor
public PlayerSprite(Context context) {
super(500, 500);

this.context = context;
this.brickBitmaps = new Bitmap[brickIds.length];

for(byte i = 0; i < brickIds.length; i++) {
// A decode exception returns from the constructor at once, so the remaining brick and player
// bitmaps stay unset.
try {
this.brickBitmaps[i] = BitmapFactory.decodeResource(this.context.getResources(), brickIds[i], null);
} catch(Exception e) {
return;
}
}

playerBitmaps = new Bitmap[2];
try {
playerBitmaps[0] = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.m, null);
playerBitmaps[1] = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.n, null);
idleBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.a, null);
} catch(Exception e) {
return;
}
}

/**
 * Pose must be 1..4 when splitState is 1 and 1..12 otherwise. Sheets hold 5 frames side by side, so
 * a 150 px sheet gives 30 px frames.
 */
public void updateFrame() {
// Split poses draw from playerBitmaps and joined poses from brickBitmaps; frameSequence comes from
// the same pose row, so the frame order matches the sheet.
if(LevelLoader.splitState == 1) {
currentBitmap = playerBitmaps[lookupFrames[pose - 1]];
frameSequence = frameIndices[pose - 1];
} else { 
currentBitmap = brickBitmaps[bitmapIndex[pose - 1]];
frameSequence = frameMap[pose - 1];
}
    //retrieve frame width
    frameWidth = currentBitmap.getWidth() / 5;
    frameHeight = currentBitmap.getHeight();
}

public void move(int direction) {
// Restarting frame at 0 in phase 1 makes draw play the new pose's five frames once and then hold
// the last one.
frame = 0;
LevelLoader.blockPhase = 1;

if(LevelLoader.splitState == 1) {
  if(direction == 2) {
    pose = 1;
  } else if(direction == 4) {
    pose = 4;
  } else if(direction == 6) {
    pose = 2;
  } else if(direction == 8) {
    pose = 3;
  }
  // The position is set from computeX/computeY before the cell indices change below.
  posX = LevelLoader.computeX() + baseOffsets[pose - 1][0];
  posY = LevelLoader.computeY() + baseOffsets[pose - 1][1];
  
  //update tile indexes
if(direction == 2) {
 LevelLoader.blockRow--;
} else if(direction == 4) {
 LevelLoader.blockColumn--;
} else if(direction == 6) {
 LevelLoader.blockColumn++;
} else if(direction == 8) {
 LevelLoader.blockRow++;
}
  updateFrame();
} else {
// The step size depends on the orientation before the roll, so the old state is kept. For example,
// standing at row 5 and moving 8 gives pose 11, state 2 and blockRow 6, covering rows 6 and 7;
// moving 2 instead gives blockRow 3, covering rows 3 and 4.
byte stateBefore = state;
// When lying across columns, moves 2 and 8 keep the orientation, while 4 and 6 stand the block up;
// state 2 mirrors this, and a standing block tips to 2 on rows and to 1 on columns.
if(state == 1) {
if(direction == 2) {
 pose = 1;
} else if(direction == 6) {
 pose = 2;
 state = 3;
} else if(direction == 8) {
 pose = 3;
} else if(direction == 4) {
 pose = 4;
 state = 3;
}
} else if(state == 2) {
if(direction == 2) {
 pose = 5;
 state = 3;
} else if(direction == 6) {
 pose = 6;
} else if(direction == 8) {
 pose = 7;
 state = 3;
} else if(direction == 4) {
 pose = 8;
}
} else if(state == 3) {
if(direction == 2) {
 pose = 9;
 state = 2;
} else if(direction == 6) {
 pose = 10;
 state = 1;
} else if(direction == 8) {
 pose = 11;
 state = 2;
} else if(direction == 4) {
 pose = 12;
 state = 1;
}
}

//alter location of the sprite to match the current direction
  posX = LevelLoader.computeX() + spriteOffsets[pose - 1][0];
  posY = LevelLoader.computeY() + spriteOffsets[pose - 1][1];
  
  //update tile indexes
if(direction == 2) {
if(stateBefore == 3) {
 LevelLoader.blockRow -= 2;
} else {
 LevelLoader.blockRow--;
}
} else if(direction == 4) {
if(stateBefore == 3) {
 LevelLoader.blockColumn -= 2;
} else {
 LevelLoader.blockColumn--;
}
} else if(direction == 6) {
// A block lying at column c covers c and c + 1, so rolling right leaves it standing on c + 2.
if(stateBefore == 1) {
 LevelLoader.blockColumn += 2;
} else {
 LevelLoader.blockColumn++;
}
} else if(direction == 8) {
if(stateBefore == 2) {
 LevelLoader.blockRow += 2;
} else {
 LevelLoader.blockRow++;
}
}

//alter frame so it matches the current direction
updateFrame();
}
}

public void draw(Painter g) {
// While joined, the phase picks drop-in, rest, move animation or death; while split, both blocks
// are drawn in phase 1, along with any running swap effect.
if(LevelLoader.splitState == 0) {
 if(LevelLoader.blockPhase == 0) {
  // Drop-in draws the idle sprite at y = frame, which resetMode starts 50 px above posY; at 5 px
  // per draw, the 11th draw lands on posY and switches to phase 5.
  g.drawTransformed(idleBitmap, 0, 0, 30, 55, 0, posX, frame, 0);
  frame += 5;
  if(frame > posY) {
   LevelLoader.blockPhase = 5;
  }
 } else if(LevelLoader.blockPhase == 5) {
  g.drawTransformed(idleBitmap, 0, 0, 30, 55, 0, posX, posY, 0);
 } else if(LevelLoader.blockPhase == 1) {
// frame++ runs after the lookup, so the draws show frameSequence[0..4] and then keep repeating
// index 4.
g.drawTransformed(currentBitmap, frameWidth * frameSequence[frame++], 0, frameWidth, frameHeight, 0, posX, posY, 0);
if(frame > 4) {
 frame = 4;
}
 } else if(LevelLoader.blockPhase == 10) {
// Death shows the next 30 px column of idleBitmap on each draw, starting from the frame 0 that
// startDying sets.
g.drawTransformed(idleBitmap, frame * 30, 0, 30, 55, 0, posX, posY, 0);
frame++;
// There are 8 death columns, each 30 px wide. Once blockPhase is 11, nothing is drawn.
if(frame > 7) {
 LevelLoader.blockPhase = 11;
}
 }
} else {
 // The comparison uses row-major cell indices: the active block at (blockColumn, blockRow) and the
 // other block at (otherColumn, otherRow).
 if(LevelLoader.blockPhase == 1) {
     //draw whichever of the two blocks lies further back first
  if(LevelLoader.blockColumn + (LevelLoader.blockRow * LevelLoader.colCount) < LevelLoader.otherColumn + (LevelLoader.otherRow * LevelLoader.colCount)) {
g.drawTransformed(currentBitmap, frameWidth * frameSequence[frame++], 0, frameWidth, frameHeight, 0, posX, posY, 0);
if(frame > 4) {
 frame = 4;
}
g.drawTransformed(playerBitmaps[0], 156, 0, 39, 48, 0, otherX, otherY, 0);
  } else {
g.drawTransformed(playerBitmaps[0], 156, 0, 39, 48, 0, otherX, otherY, 0);
g.drawTransformed(currentBitmap, frameWidth * frameSequence[frame++], 0, frameWidth, frameHeight, 0, posX, posY, 0);
if(frame > 4) {
 frame = 4;
}
  }
 }
 
 // Both copies close in on posX: the plain one starts at posX - 35 and the mirrored 17 px one at
 // posX + 47, each moving 3 px per draw, so the 11th draw places them at posX - 5 and posX + 17.
 if(effectActive == 1) {
  g.drawAt(effectBitmap, posX - offsetX, posY, 0);
  g.drawTransformed(effectBitmap, 0, 0, 17, 35, Defaults.mirrorTransform, posX + offsetY, posY, 0);
  offsetX -= 3;
  offsetY -= 3;
 }
}
}

public void resetPosition() {
// Places the active block with the third baseOffsets entry while setting pose 1, then projects the
// other block's cell to otherX/otherY.
pose = 1;
posX = LevelLoader.computeX() + baseOffsets[3 - 1][0];
posY = LevelLoader.computeY() + baseOffsets[3 - 1][1];

// This is the same projection as GridRenderer.drawGrid for row otherRow and column otherColumn,
// without the grid's posX/posY.
otherX = 250 + (LevelLoader.otherRow * 7) - ((LevelLoader.colCount - 1 - LevelLoader.otherColumn) * 22) + baseOffsets[3 - 1][0];
otherY = (LevelLoader.otherRow * 11) + ((LevelLoader.colCount - 1 - LevelLoader.otherColumn) * 4) + baseOffsets[3 - 1][1];

//update frame
updateFrame();
}

public void swapPositions() {
// Swaps the active and other cells, so later moves apply to the former other block's cell, then
// restarts the effect at 35 and 47 px.
effectActive = 1;
offsetX = 35;
offsetY = 47;

byte tmp = LevelLoader.blockColumn;
LevelLoader.blockColumn = LevelLoader.otherColumn;
LevelLoader.otherColumn = tmp;
tmp = LevelLoader.blockRow;
LevelLoader.blockRow = LevelLoader.otherRow;
LevelLoader.otherRow = tmp;
resetPosition();
// A decode exception is ignored, which leaves effectBitmap as it was.
try {
effectBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.t, null);
} catch(Exception e) {
}
}

public void clearEffect() {
// Dropping the reference lets the effect bitmap be collected; System.gc only requests a
// collection.
effectActive = 0;
effectBitmap = null;
System.gc();
}

    //returns 0 = move ok, 1 = move fail, other values for special tiles (tile index + 10 for tiles 2 and 3)
public int resolveMove() {
// Returns 1 when the block goes off the grid or onto an empty tile, 0 when the move is ok, and -5
// when a split block joins the other. While standing, tiles 7 and 6 give 2 and 3, and a type-2 or
// type-3 tile gives its row-major index + 10; for example, with colCount 10, a type-2 tile at
// column 4, row 2 gives 34.
int result;
byte tileX = LevelLoader.blockColumn;
byte tileY = LevelLoader.blockRow;

if(tileX < 0 || tileY < 0 ||
 tileX >= LevelLoader.colCount ||
 tileY >= LevelLoader.rowCount) {
result = 1;
} else {
// Only the anchor cell is bounds-checked here; the second cell of a lying block is checked in its
// own branch.
byte tile = LevelLoader.tiles[tileY][tileX];

if(LevelLoader.splitState == 1) {
//if the player moved next to the other block, join them and switch frame accordingly
if(tileX == LevelLoader.otherColumn) {
// Joining from above keeps the active cell as the anchor, while joining from below moves blockRow
// up to otherRow, so the indices name the upper cell; the column case below does the same with
// state 1. The locals tileX and tileY keep their pre-join values.
if(tileY == LevelLoader.otherRow - 1) {
LevelLoader.splitState = 0;
state = 2;
pose = 6;
} else if(tileY == LevelLoader.otherRow + 1) {
LevelLoader.blockRow = LevelLoader.otherRow;
LevelLoader.splitState = 0;
pose = 6;
state = 2;
}
}
if(tileY == LevelLoader.otherRow) {
if(tileX == LevelLoader.otherColumn - 1) {
LevelLoader.splitState = 0;
state = 1;
pose = 3;
} else if(tileX == LevelLoader.otherColumn + 1) {
LevelLoader.blockColumn = LevelLoader.otherColumn;
LevelLoader.splitState = 0;
state = 1;
pose = 3;
}
}

if(tile == 0) {
result = 1;
} else {
// While split, a type-2 tile calls pressSwitch directly with its index + 10 instead of returning
// it.
if(tile == 2) {
((NeonBlox)context).gameView.pressSwitch((tileY * LevelLoader.colCount) + tileX + 10);
}
// After a join, the position uses spriteOffsets[0] or [7] by orientation, and -5 signals the
// merge.
if(LevelLoader.splitState == 0) {
if(state == 1) {
posX = LevelLoader.computeX() + spriteOffsets[0][0];
posY = LevelLoader.computeY() + spriteOffsets[0][1];
} else if(state == 2) {
posX = LevelLoader.computeX() + spriteOffsets[7][0];
posY = LevelLoader.computeY() + spriteOffsets[7][1];
}
updateFrame();
    result = -5;
} else {
result = 0;
}
}
} else {
//check if player has fell off the edge
if(state == 1) {//right
if(tileX + 1 >= LevelLoader.colCount) {
return 1;
} else {
byte tile2 = LevelLoader.tiles[tileY][tileX + 1];
int rowStart;
if(tile == 0 || tile2 == 0) {
return 1;
}
//check whether either covered tile is of type 2
if(tile == 2) {
rowStart = tileY * LevelLoader.colCount;
return (rowStart + tileX) + 10;
} else if(tile2 == 2) {
rowStart = tileY * LevelLoader.colCount;
// Adding 11 gives the right cell's index (tileX + 1) plus 10.
return (rowStart + tileX) + 11;
}
}

result = 0;
} else if(state == 2) {//down
if(tileY + 1 >= LevelLoader.rowCount) {
return 1;
} else {
byte tile2 = LevelLoader.tiles[tileY + 1][tileX];

if(tile == 0 || tile2 == 0) {
return 1;
}

//check whether either covered tile is of type 2
if(tile == 2) {
return tileY * LevelLoader.colCount + tileX + 10;
} else if(tile2 == 2) {
return (tileY + 1) * LevelLoader.colCount + tileX + 10;
}
}

result = 0;
} else if(state == 3) {
// Tile 5 fails only in this standing case; a lying block on it gets 0.
if(tile == 0 || tile == 5) {
result = 1;
} else if(tile == 7) {
result = 2;
} else if(tile == 3 || tile == 2) {
result = tileY * LevelLoader.colCount + tileX + 10;
} else if(tile == 6) {
result = 3;
} else {
result = 0;
}
} else {
result = 0;
}
}
}

    return result;
}

public void resetMode() {
// Sets up the drop-in: phase 0, standing and joined, with the effect off; frame starts 50 px above
// posY and serves as the y where the drop begins.
LevelLoader.blockPhase = 0;

state = 3;
LevelLoader.splitState = 0;
effectActive = 0;

posX = LevelLoader.computeX();
posY = LevelLoader.computeY() - 40;
frame = posY - 50;
}

public void startDying() {
// Phase 10 with frame 0 makes draw step through the eight death columns at the same spot resetMode
// uses.
LevelLoader.blockPhase = 10;
frame = 0;
posX = LevelLoader.computeX();
posY = LevelLoader.computeY() - 40;
}

public int getSoundId() {
int soundId;

// Out-of-range indexes, such as tileX + 1 past the last column or a tile value beyond the soundIds
// entries, throw and end up at soundIds[0].
try { 
byte tileX = LevelLoader.blockColumn;
byte tileY = LevelLoader.blockRow;

if(tileX < 0 || tileY < 0 ||
 tileX >= LevelLoader.colCount || 
 tileY >= LevelLoader.rowCount) {
soundId = soundIds[0];
} else {
if(LevelLoader.splitState == 1) {
soundId = soundIds[LevelLoader.tiles[tileY][tileX]];
} else {
soundId = soundIds[LevelLoader.tiles[tileY][tileX]];
// A lying block keeps its tile's sound only when both covered tiles match; otherwise it uses entry
// 0.
if(state == 1) {
if(LevelLoader.tiles[tileY][tileX] != LevelLoader.tiles[tileY][tileX + 1]) {
soundId = soundIds[0];
}
} else if(state == 2 &&
LevelLoader.tiles[tileY][tileX] != LevelLoader.tiles[tileY + 1][tileX]) {
soundId = soundIds[0];
}
}
}
} catch(Exception e) {
soundId = soundIds[0];
}

return soundId;
}
}
