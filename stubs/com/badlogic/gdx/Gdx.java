package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

/**
 * Stand-in for libGDX's Gdx globals: the graphics, the input and the GL.
 * The live-wallpaper service base (backends.android.AndroidLiveWallpaperService) sets them.
 */
public class Gdx {
    public static Graphics graphics;
    public static Input input;
    public static GL20 gl;
}
