package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

/**
 * Stand-in for libGDX's Gdx globals (shortened names): b the graphics, d the input, h the GL.
 * The live-wallpaper service base (backends.android.o) sets them.
 */
public class Gdx {
    public static Graphics b;
    public static Input d;
    public static GL20 h;
}
