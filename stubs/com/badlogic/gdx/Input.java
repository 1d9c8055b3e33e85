package com.badlogic.gdx;

/**
 * Stand-in for libGDX's Input interface.
 */
public interface Input {

    void setInputProcessor(InputProcessor processor);

    float getAccelerometerX();

    float getAccelerometerY();

    float getAccelerometerZ();

    /** Screen rotation in degrees */
    float getRotation();

    /** Native orientation of the device */
    Orientation getNativeOrientation();

    /** Last x delta of the pointer */
    int getDeltaX(int pointer);

    /** Last y delta of the pointer */
    int getDeltaY(int pointer);

    enum Orientation { Landscape, Portrait }
}
