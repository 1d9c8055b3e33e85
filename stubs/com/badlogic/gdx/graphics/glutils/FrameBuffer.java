package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

/**
 * Stand-in for libGDX's FrameBuffer: holds a colour texture, renders nothing.
 */
public class FrameBuffer {
    private final Texture texture;

    /**
     * The format, size and depth flag are ignored here, while libGDX allocates a GL buffer to
     * match them.
     */
    public FrameBuffer(Pixmap.Format format, int width, int height, boolean hasDepth) {
        texture = new Texture("framebuffer");
    }

    public void begin() {
    }

    public void end() {
    }

    public void dispose() {
        texture.dispose();
    }

    public Texture getColorBufferTexture() {
        return texture;
    }
}
