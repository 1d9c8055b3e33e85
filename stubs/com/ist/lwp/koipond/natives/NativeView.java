package com.ist.lwp.koipond.natives;

import com.badlogic.gdx.math.Vector3;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the native (JNI) pond view: keeps the pan and gyro switches, the frame count,
 * the last viewport, the last tilt and the pressed pointers.
 */
public class NativeView {
    public static NativeView last;

    public final int width;
    public final int height;
    public boolean panEnabled;
    public boolean gyroEnabled;
    public int frames;
    public float viewportX, viewportY;
    public final Vector3 tilt = new Vector3();
    public final Set<Integer> pressed = new HashSet<>();

    public NativeView(int width, int height) {
        this.width = width;
        this.height = height;
        last = this;
    }

    public void setGyroEnabled(boolean enabled) {
        gyroEnabled = enabled;
    }

    public void setPanEnabled(boolean enabled) {
        panEnabled = enabled;
    }

    public void beginFrame(float deltaTime, Vector3 tilt) {
        frames++;
        this.tilt.set(tilt);
    }

    public void endFrame() {
    }

    public void touchDown(int x, int y, int pointer) {
        pressed.add(pointer);
    }

    public void touchUp(int x, int y, int pointer) {
        pressed.remove(pointer);
    }

    public void touchDragged(int x, int y, int dx, int dy, int pointer) {
    }

    public void setViewport(float x, float y) {
        viewportX = x;
        viewportY = y;
    }
}
