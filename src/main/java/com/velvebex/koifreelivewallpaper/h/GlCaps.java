package com.velvebex.koifreelivewallpaper.h;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

/**
 * OpenGL limits
 *
 */
public final class GlCaps {

    /***
     * Max supported texture size (width & height)
     ***/
    public final int maxTextureSize;

    /***
     * Max supported renderbuffer size (width & height)
     ***/
    public final int maxRenderbufferSize;

    /***
     * Depth buffer bits
     ***/
    public final int depthBits;

    /***
     * Stencil buffer bits
     ***/
    public final int stencilBits;

    /***
     *  Max vertex attribs
     ***/
    public final int maxVertexAttribs;

    /***
     * Max vertex texture image units
     ***/
    public final int maxVertexUniforms;

    /***
     * Max texture units
     ***/
    public final int maxTextureImageUnits;

    // single instance
    private static GlCaps instance;

    /**
     * Gather GL info
     */
    private GlCaps() {
        // 8 * 64 bytes gives room for 128 ints, well above the single value each query returns.
        IntBuffer result;
        ByteBuffer buffer;

        // allocate enough memory
        buffer = ByteBuffer.allocateDirect(8 * 64);
        // Native byte order is required because GL writes into this direct buffer as native ints.
        buffer.order(ByteOrder.nativeOrder());

        // convert
        result = buffer.asIntBuffer();
        result.rewind();

        // max texture size (GL_MAX_TEXTURE_SIZE)
        Gdx.gl.glGetIntegerv(GL20.GL_MAX_TEXTURE_SIZE, result);
        // Each query writes into index 0, and the rewind after each read keeps the next query
        // writing from the start.
        maxTextureSize = result.get(0);
        result.rewind();

        // max renderbuffer size (GL_MAX_RENDERBUFFER_SIZE)
        Gdx.gl.glGetIntegerv(GL20.GL_MAX_RENDERBUFFER_SIZE, result);
        maxRenderbufferSize = result.get(0);
        result.rewind();

        // depth bits (GL_DEPTH_BITS)
        Gdx.gl.glGetIntegerv(GL20.GL_DEPTH_BITS, result);
        depthBits = result.get(0);
        result.rewind();

        // stencil bits (GL_STENCIL_BITS)
        Gdx.gl.glGetIntegerv(GL20.GL_STENCIL_BITS, result);
        stencilBits = result.get(0);
        result.rewind();

        // vertex attribs (GL_MAX_VERTEX_ATTRIBS)
        Gdx.gl.glGetIntegerv(GL20.GL_MAX_VERTEX_ATTRIBS, result);
        maxVertexAttribs = result.get(0);
        result.rewind();

        // vertex texture units (GL_MAX_VERTEX_TEXTURE_IMAGE_UNITS)
        Gdx.gl.glGetIntegerv(GL20.GL_MAX_VERTEX_TEXTURE_IMAGE_UNITS, result);
        maxVertexUniforms = result.get(0);
        result.rewind();

        // max texture units (GL_MAX_TEXTURE_IMAGE_UNITS)
        Gdx.gl.glGetIntegerv(GL20.GL_MAX_TEXTURE_IMAGE_UNITS, result);
        maxTextureImageUnits = result.get(0);

        // clear error
        Gdx.gl.glGetError();
    }


    /**
     * Get GL limits
     *
     * @return GlCaps instance
     */
    public static GlCaps getInstance() {
        // The constructor issues GL calls, so the first call must happen on a thread with a
        // current GL context; the values are then cached for the process.
        if (instance == null) {
            instance = new GlCaps();
        }

        return instance;
    }
}
