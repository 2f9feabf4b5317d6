/*
 * Wraps a Canvas for sprite drawing: drawAt draws a whole bitmap, and drawTransformed draws a w×h
 * cut taken at (tx, ty), rotated or mirrored about (absX, absY). The save/restore pair keeps that
 * clip and transform from carrying over to the next draw.
 */
package com.caldarix.neonblox.a;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class Painter
{
	Canvas canvas;

public Painter(Canvas canvas) {
this.canvas = canvas;
}

public void drawAt(Bitmap bitmap, int x, int y, int anchor) {
this.canvas.drawBitmap(bitmap, x, y, null);
}

public void drawTransformed(Bitmap bitmap, int tx, int ty, int w, int h, int t, int absX, int absY, int anchor) {
this.canvas.save();
int xoff = 0;
int yoff = 0;
// xoff and yoff shift the clip so the turned cut still fills the box that starts at (absX, absY);
// t of -1 mirrors horizontally, and any other value draws untransformed.
switch(t) {
case 0:
break;//no transform - use as normal
case 90:
this.canvas.rotate(90, absX, absY);
yoff = h;
break;
case 180:
this.canvas.rotate(180, absX, absY);
xoff = w;
yoff = h;
break;
case 270:
this.canvas.rotate(270, absX, absY);
xoff = w;
break;
case -1:
this.canvas.scale(-1.0f, 1.0f, absX, absY);
xoff = w;
break;
}

this.canvas.clipRect(absX - xoff, absY - yoff, absX - xoff + w, absY - yoff + h);
this.canvas.drawBitmap(bitmap, absX - xoff - tx, absY - yoff - ty, null);
this.canvas.restore();
}
}
