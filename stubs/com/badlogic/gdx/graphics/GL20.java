package com.badlogic.gdx.graphics;

import java.nio.IntBuffer;

/**
 * Stand-in for libGDX's GL20 interface: only the calls the project makes.
 */
public interface GL20 {

    int GL_MAX_TEXTURE_SIZE = 0x0D33;
    int GL_MAX_RENDERBUFFER_SIZE = 0x84E8;
    int GL_DEPTH_BITS = 0x0D56;
    int GL_STENCIL_BITS = 0x0D57;
    int GL_MAX_VERTEX_ATTRIBS = 0x8869;
    int GL_MAX_VERTEX_TEXTURE_IMAGE_UNITS = 0x8B4C;
    int GL_MAX_TEXTURE_IMAGE_UNITS = 0x8872;

    void glGetIntegerv(int pname, IntBuffer params);

    int glGetError();

    void glClearColor(float red, float green, float blue, float alpha);
}
