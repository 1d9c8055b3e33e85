package com.ist.lwp.koipond.natives;

/**
 * Stand-in for the native (JNI) fish-school simulation: keeps its settings and step count.
 */
public class NativeSchool {
    public static NativeSchool last;

    public final int width;
    public final float height;
    public int steps;
    public int frameRate;
    public int koiCount;
    public float schoolSpeed;
    public float koiSize;
    public float schoolSize;

    public NativeSchool(int width, float height) {
        this.width = width;
        this.height = height;
        last = this;
    }

    public void step(float deltaTime) {
        steps++;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setKoiCount(int koiCount) {
        this.koiCount = koiCount;
    }

    public void setSchoolSpeed(float schoolSpeed) {
        this.schoolSpeed = schoolSpeed;
    }

    public void setKoiSize(float koiSize) {
        this.koiSize = koiSize;
    }

    public void setSchoolSize(float schoolSize) {
        this.schoolSize = schoolSize;
    }
}
