package com.velvebex.koifreelivewallpaper.i;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.velvebex.koifreelivewallpaper.h.GlCaps;

/**
 * Wrapper around a FrameBuffer scaled to device limits
 *
 */
public class ScaledFrameBuffer {

    // frame buffer reference
    private FrameBuffer frameBuffer;
    private boolean created;

    // size
    protected final float bufferWidth;
    protected final float bufferHeight;

    /**
     * Constructor
     *
     * @param suggestedWidth  desired buffer width
     * @param suggestedHeight desired buffer height
     */
    public ScaledFrameBuffer(float suggestedWidth, float suggestedHeight) {
        GlCaps caps = GlCaps.getInstance();
        float scale;

        // nothing yet
        this.frameBuffer = null;
        created = false;

        // try to fit device limits
        float maxBufferSize = Math.min(caps.maxRenderbufferSize, caps.maxTextureSize);

        // find the biggest side
        float biggestSide = Math.max(suggestedWidth, suggestedHeight);

        // scale down if needed
        if (biggestSide > maxBufferSize) {
            // Both sides use the same factor, so the aspect ratio holds; for example a 4096 x 2048
            // request with a limit of 2048 becomes 2048 x 1024.
            scale = maxBufferSize / biggestSide;
            suggestedWidth = Math.round(suggestedWidth * scale);
            suggestedHeight = Math.round(suggestedHeight * scale);
        }

        // store buffer size
        this.bufferWidth = suggestedWidth;
        this.bufferHeight = suggestedHeight;
    }


    /**
     * Dispose FrameBuffer
     */
    public void dispose() {
        // After dispose, getTexture returns null and begin and end do nothing until a new create.
        if (frameBuffer != null) {
            frameBuffer.dispose();
            frameBuffer = null;
        }
        created = false;
    }


    /**
     * Create Framebuffer
     *
     * @param format pixel format
     */
    public void create(Pixmap.Format format) {
        // A second create releases the previous buffer before replacing it.
        if (frameBuffer != null) {
            frameBuffer.dispose();
        }

        frameBuffer = new FrameBuffer(format,
                (int) bufferWidth, (int) bufferHeight, true);
        created = true;
    }


    /**
     * Start rendering on this frame buffer
     */
    public final void begin() {
        // Before create, begin and end do nothing, so callers may invoke them safely on an unbuilt
        // buffer.
        if (created) {
            frameBuffer.begin();
        }
    }


    /**
     * Stop rendering on this frame buffer
     */
    public final void end() {
        if (created) {
            frameBuffer.end();
        }
    }


    /**
     * Get buffer texture
     *
     * @return buffer texture or NULL
     */
    public final Texture getTexture() {
        if (frameBuffer == null) {
            return null;
        }

        return frameBuffer.getColorBufferTexture();
    }
}
