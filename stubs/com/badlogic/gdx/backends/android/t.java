package com.badlogic.gdx.backends.android;

/**
 * Stand-in for libGDX's AndroidWallpaperListener (shortened names).
 */
public interface t {

    /** Page offsets changed */
    void a(float xOffset, float yOffset, float xStep, float yStep, int xPixels, int yPixels);

    /** Preview state */
    void a(boolean isPreview);

    /** Icon dropped */
    void b(int x, int y);
}
