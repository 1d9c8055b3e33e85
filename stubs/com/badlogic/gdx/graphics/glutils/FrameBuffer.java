package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

/**
 * Stand-in for libGDX's FrameBuffer (shortened names): holds a colour texture, renders nothing.
 */
public class FrameBuffer {
    private final Texture texture;

    public FrameBuffer(Pixmap.Format format, int width, int height, boolean hasDepth) {
        texture = new Texture("framebuffer");
    }

    /** Begin */
    public void f() {
    }

    /** End */
    public void h() {
    }

    /** Dispose */
    public void c() {
        texture.dispose();
    }

    /** The colour texture */
    public Texture a() {
        return texture;
    }
}
