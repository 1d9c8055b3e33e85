package com.badlogic.gdx.backends.android;

/**
 * Stand-in for libGDX's AndroidWallpaperListener.
 */
public interface AndroidWallpaperListener {

    /** Page offsets changed */
    void offsetChange(float xOffset, float yOffset, float xStep, float yStep, int xPixels, int yPixels);

    void previewStateChange(boolean isPreview);

    void iconDropped(int x, int y);
}
