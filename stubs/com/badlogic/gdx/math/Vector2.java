package com.badlogic.gdx.math;

/**
 * Stand-in for libGDX's Vector2 (shortened names): d, e are x, y.
 */
public class Vector2 {
    public float d, e;

    public Vector2() {
    }

    public Vector2(float x, float y) {
        a(x, y);
    }

    /** Set */
    public Vector2 a(float x, float y) {
        d = x;
        e = y;
        return this;
    }

    /** Distance to the point (x, y) */
    public float b(float x, float y) {
        float dx = x - d;
        float dy = y - e;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
