package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.view.WindowManager;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

/**
 * Stand-in for the input of libGDX's Android backend. No sensor is read: the accelerometer
 * gives a fixed gravity. Pointer deltas come from the touches the wallpaper engine passes on.
 */
public class AndroidInput implements Input {

    // enough for the pointer ids a touch screen gives
    private static final int MAX_POINTERS = 20;

    private final Context context;
    InputProcessor processor;

    private final int[] lastX = new int[MAX_POINTERS];
    private final int[] lastY = new int[MAX_POINTERS];
    private final int[] deltaX = new int[MAX_POINTERS];
    private final int[] deltaY = new int[MAX_POINTERS];

    AndroidInput(Context context) {
        this.context = context;
    }

    /**
     * A pointer went down: start tracking it from there
     */
    void down(int pointer, int x, int y) {
        lastX[pointer] = x;
        lastY[pointer] = y;
        deltaX[pointer] = 0;
        deltaY[pointer] = 0;
    }

    /**
     * A pointer moved: keep its delta since the last position
     */
    void moved(int pointer, int x, int y) {
        deltaX[pointer] = x - lastX[pointer];
        deltaY[pointer] = y - lastY[pointer];
        lastX[pointer] = x;
        lastY[pointer] = y;
    }

    @Override
    public void setInputProcessor(InputProcessor processor) {
        this.processor = processor;
    }

    @Override
    public float getAccelerometerX() {
        return 0f;
    }

    @Override
    public float getAccelerometerY() {
        return 0f;
    }

    @Override
    public float getAccelerometerZ() {
        return 9.81f;
    }

    @Override
    public float getRotation() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay().getRotation() * 90;
    }

    @Override
    public Orientation getNativeOrientation() {
        return Orientation.Portrait;
    }

    @Override
    public int getDeltaX(int pointer) {
        return deltaX[pointer];
    }

    @Override
    public int getDeltaY(int pointer) {
        return deltaY[pointer];
    }
}
