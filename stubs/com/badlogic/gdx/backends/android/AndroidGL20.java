package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.graphics.GL20;

import java.nio.IntBuffer;

/**
 * Stand-in for the GL of libGDX's Android backend: answers plausible limits, draws nothing.
 */
public class AndroidGL20 implements GL20 {

    /** Last colour given to glClearColor (r, g, b, a) */
    public final float[] clearColor = new float[4];

    @Override
    public void glGetIntegerv(int pname, IntBuffer params) {
        int value;
        // Every query gets a fixed answer here, with 0 for any other name, whereas a real GL
        // reports what the device supports.
        switch (pname) {
            case GL_MAX_TEXTURE_SIZE:
            case GL_MAX_RENDERBUFFER_SIZE:
                value = 4096;
                break;
            case GL_DEPTH_BITS:
                value = 24;
                break;
            case GL_STENCIL_BITS:
                value = 8;
                break;
            case GL_MAX_VERTEX_ATTRIBS:
            case GL_MAX_VERTEX_TEXTURE_IMAGE_UNITS:
            case GL_MAX_TEXTURE_IMAGE_UNITS:
                value = 16;
                break;
            default:
                value = 0;
        }
        params.put(0, value);
    }

    @Override
    public int glGetError() {
        return 0;
    }

    @Override
    public void glClearColor(float red, float green, float blue, float alpha) {
        clearColor[0] = red;
        clearColor[1] = green;
        clearColor[2] = blue;
        clearColor[3] = alpha;
    }
}
