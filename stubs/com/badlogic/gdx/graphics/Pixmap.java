package com.badlogic.gdx.graphics;

/**
 * Stand-in for libGDX's Pixmap: only its pixel formats.
 */
public class Pixmap {

    public enum Format { RGBA8888, RGB888, RGB565 }
}
