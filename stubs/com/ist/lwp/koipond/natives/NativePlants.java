package com.ist.lwp.koipond.natives;

/**
 * Stand-in for the native (JNI) floating plants drawer: counts its draws.
 */
public class NativePlants {
    public static NativePlants last;

    public int draws;

    public NativePlants() {
        last = this;
    }

    public void draw() {
        draws++;
    }
}
