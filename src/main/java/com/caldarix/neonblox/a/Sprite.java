/*
 * Holds the screen position, size and visibility that GridRenderer and PlayerSprite share.
 */
package com.caldarix.neonblox.a;

public abstract class Sprite {
int posX;
int posY;
int width;
int height;
boolean visible;

Sprite(int width, int height) {
this.visible = true;

this.width = width;
this.height = height;
}

public void setOffset(int posX, int posY) {
this.posX = posX;
this.posY = posY;
}
}
