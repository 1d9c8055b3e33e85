package com.badlogic.gdx.backends.android;

/**
 * Stand-in for libGDX's AndroidApplicationConfiguration (shortened names).
 */
public class b {

    /** Touch events for the live wallpaper */
    public boolean s;
}
