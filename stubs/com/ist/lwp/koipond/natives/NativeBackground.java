package com.ist.lwp.koipond.natives;

/**
 * Stand-in for the native (JNI) pond backdrop: keeps its theme, custom background flag and
 * draw count.
 */
public class NativeBackground {
    public static NativeBackground last;

    public int theme;
    public boolean customBackground;
    public int draws;

    public NativeBackground() {
        last = this;
    }

    public void draw() {
        draws++;
    }

    public void setTheme(int themeIndex) {
        theme = themeIndex;
    }

    public void setCustomBackground(boolean customBackground) {
        this.customBackground = customBackground;
    }
}
