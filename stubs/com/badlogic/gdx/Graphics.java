package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

/**
 * Stand-in for libGDX's Graphics interface (shortened names).
 */
public interface Graphics {

    /** Surface width in pixels */
    int c();

    /** Surface height in pixels */
    int d();

    /** Seconds since the last frame */
    float g();

    /** The GL */
    GL20 b();
}
