package com.ist.lwp.koipond.natives;

/**
 * Stand-in for the native (JNI) koi-pond renderer's pond: keeps the steps and the baits dropped.
 */
public class Pond {
    public static Pond last;

    public int steps;
    public int baits;
    public int lastBaitX, lastBaitY, lastBaitPointer;

    public Pond() {
        last = this;
    }

    public void step() {
        steps++;
    }

    /**
     * Drop a bait at (x, y)
     */
    public void drawScene(int x, int y, int pointer) {
        baits++;
        lastBaitX = x;
        lastBaitY = y;
        lastBaitPointer = pointer;
    }
}
