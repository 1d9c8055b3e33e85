package com.badlogic.gdx.math;

/**
 * Stand-in for libGDX's Matrix4: a 4x4 matrix, identity when new.
 */
public class Matrix4 {

    // row-major: values[row * 4 + column]
    final float[] values = {
            1, 0, 0, 0,
            0, 1, 0, 0,
            0, 0, 1, 0,
            0, 0, 0, 1};

    /**
     * Set to the rotation by degrees about the axis (counter-clockwise looking down the axis)
     */
    public Matrix4 setToRotation(Vector3 axis, float degrees) {
        // A zero-length axis gives NaN entries here; libGDX gives the identity.
        float length = (float) Math.sqrt(axis.x * axis.x + axis.y * axis.y + axis.z * axis.z);
        float x = axis.x / length;
        float y = axis.y / length;
        float z = axis.z / length;
        double radians = Math.toRadians(degrees);
        float cos = (float) Math.cos(radians);
        float sin = (float) Math.sin(radians);
        float t = 1 - cos;

        float[] m = values;
        m[0] = t * x * x + cos;
        m[1] = t * x * y - sin * z;
        m[2] = t * x * z + sin * y;
        m[3] = 0;
        m[4] = t * x * y + sin * z;
        m[5] = t * y * y + cos;
        m[6] = t * y * z - sin * x;
        m[7] = 0;
        m[8] = t * x * z - sin * y;
        m[9] = t * y * z + sin * x;
        m[10] = t * z * z + cos;
        m[11] = 0;
        m[12] = 0;
        m[13] = 0;
        m[14] = 0;
        m[15] = 1;
        return this;
    }
}
