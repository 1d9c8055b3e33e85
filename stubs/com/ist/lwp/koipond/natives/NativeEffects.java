package com.ist.lwp.koipond.natives;

/**
 * Stand-in for the native (JNI) rain and reflection effects: keeps whether each is on.
 */
public class NativeEffects {
    public static NativeEffects last;

    public boolean rain;
    public boolean reflection;

    public NativeEffects() {
        last = this;
    }

    public void setRain(boolean rain) {
        this.rain = rain;
    }

    public void setReflection(boolean reflection) {
        this.reflection = reflection;
    }
}
