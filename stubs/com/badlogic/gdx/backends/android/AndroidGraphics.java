package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.GL20;

/**
 * Stand-in for the graphics of libGDX's Android backend: the surface size and frame time the
 * wallpaper engine sets.
 */
public class AndroidGraphics implements Graphics {
    private final GL20 gl;
    int width, height;
    float deltaTime;

    AndroidGraphics(GL20 gl) {
        this.gl = gl;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public float getDeltaTime() {
        return deltaTime;
    }

    @Override
    public GL20 getGL20() {
        return gl;
    }
}
