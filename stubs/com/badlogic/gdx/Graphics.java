package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

/**
 * Stand-in for libGDX's Graphics interface.
 */
public interface Graphics {

    /** Surface width in pixels */
    int getWidth();

    /** Surface height in pixels */
    int getHeight();

    /** Seconds since the last frame */
    float getDeltaTime();

    GL20 getGL20();
}
