package com.badlogic.gdx.math;

/**
 * Stand-in for libGDX's Vector3.
 */
public class Vector3 {

    /** Unit Z axis */
    public static final Vector3 Z = new Vector3(0, 0, 1);

    public static final Vector3 Zero = new Vector3(0, 0, 0);

    public float x, y, z;

    public Vector3() {
    }

    public Vector3(float x, float y, float z) {
        set(x, y, z);
    }

    public Vector3 set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    public Vector3 set(Vector3 other) {
        return set(other.x, other.y, other.z);
    }

    /** Multiply by the matrix, this vector taken as a point (w = 1) */
    public Vector3 mul(Matrix4 matrix) {
        float[] m = matrix.values;
        return set(m[0] * x + m[1] * y + m[2] * z + m[3],
                m[4] * x + m[5] * y + m[6] * z + m[7],
                m[8] * x + m[9] * y + m[10] * z + m[11]);
    }
}
