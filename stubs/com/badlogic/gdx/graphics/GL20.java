package com.badlogic.gdx.graphics;

import java.nio.IntBuffer;

/**
 * Stand-in for libGDX's GL20 interface: only the calls the project makes.
 */
public interface GL20 {

    void glGetIntegerv(int pname, IntBuffer params);

    int glGetError();

    void glClearColor(float red, float green, float blue, float alpha);
}
