package com.ist.lwp.koipond.natives;

/**
 * Stand-in for the native (JNI) library loader: loads nothing, counts the calls.
 */
public class KoiNative {
    public static int inits;

    public static void init() {
        inits++;
    }
}
