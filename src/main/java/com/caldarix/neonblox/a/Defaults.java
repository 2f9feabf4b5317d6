package com.caldarix.neonblox.a;

/**
 * The value -1 must stay, because Painter.drawTransformed mirrors only for that value.
 */
public class Defaults
{
    //passed as the transform that mirrors an image horizontally
    static int mirrorTransform = -1;
}
