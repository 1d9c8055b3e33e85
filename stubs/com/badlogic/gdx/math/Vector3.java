package com.badlogic.gdx.math;

/**
 * Stand-in for libGDX's Vector3 (shortened names): a, b, c are x, y, z.
 */
public class Vector3 {

    /** Unit Z axis */
    public static final Vector3 f = new Vector3(0, 0, 1);

    /** Zero */
    public static final Vector3 g = new Vector3(0, 0, 0);

    public float a, b, c;

    public Vector3() {
    }

    public Vector3(float x, float y, float z) {
        a(x, y, z);
    }

    /** Set */
    public Vector3 a(float x, float y, float z) {
        a = x;
        b = y;
        c = z;
        return this;
    }

    /** Set from another vector */
    public Vector3 a(Vector3 other) {
        return a(other.a, other.b, other.c);
    }

    /** Multiply by the matrix, this vector taken as a point (w = 1) */
    public Vector3 a(Matrix4 matrix) {
        float[] m = matrix.values;
        return a(m[0] * a + m[1] * b + m[2] * c + m[3],
                m[4] * a + m[5] * b + m[6] * c + m[7],
                m[8] * a + m[9] * b + m[10] * c + m[11]);
    }
}
