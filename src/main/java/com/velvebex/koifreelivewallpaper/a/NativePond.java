/*
 * Thin wrapper that creates one native Pond and forwards step and drawScene calls to it unchanged.
 */
package com.velvebex.koifreelivewallpaper.a;

import com.ist.lwp.koipond.natives.Pond;

public class NativePond {
    private Pond pond;

    public NativePond() {
        pond = new Pond();
    }

    public void step() {
        pond.step();
    }

    public void drawScene(int x, int y, int pointer) {
        pond.drawScene(x, y, pointer);
    }
}
