package com.badlogic.gdx.backends.android;

/**
 * Stand-in for libGDX's AndroidApplicationConfiguration.
 */
public class AndroidApplicationConfiguration {

    /** Touch events for the live wallpaper */
    public boolean getTouchEventsForLiveWallpaper;
}
