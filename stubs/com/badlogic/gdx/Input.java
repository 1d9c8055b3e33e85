package com.badlogic.gdx;

/**
 * Stand-in for libGDX's Input interface (shortened names).
 */
public interface Input {

    void setInputProcessor(InputProcessor processor);

    /** Accelerometer x */
    float a();

    /** Accelerometer y */
    float b();

    /** Accelerometer z */
    float c();

    /** Screen rotation in degrees */
    float d();

    /** Native orientation of the device */
    Orientation e();

    /** Last x delta of the pointer */
    int a(int pointer);

    /** Last y delta of the pointer */
    int b(int pointer);

    enum Orientation { Landscape, Portrait }
}
