package com.ist.lwp.koipond.natives;

/**
 * Stand-in for the native (JNI) pond updater: after a reset, the next update asks for one reload.
 */
public class NativeCore {
    public static NativeCore last;

    public int resets;
    public int updates;

    // a reset waits for the next update
    private boolean resetPending;

    // the last update asked for a reload not yet read
    private boolean reload;

    public NativeCore() {
        last = this;
    }

    public void reset() {
        resets++;
        resetPending = true;
    }

    public void update(float deltaTime) {
        updates++;
        reload = resetPending;
        resetPending = false;
    }

    /**
     * True once, in the first update after a reset
     */
    public boolean needsReload() {
        boolean result = reload;
        reload = false;
        return result;
    }
}
