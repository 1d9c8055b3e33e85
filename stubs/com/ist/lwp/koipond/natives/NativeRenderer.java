package com.ist.lwp.koipond.natives;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the native (JNI) koi renderer: keeps the koi it holds by id, and the time scale.
 */
public class NativeRenderer {
    public static NativeRenderer last;

    public final Map<Integer, String> variants = new LinkedHashMap<>();
    public final Map<Integer, Float> scales = new LinkedHashMap<>();
    public float timeScale = 1f;

    public NativeRenderer() {
        last = this;
    }

    public void setTimeScale(float timeScale) {
        this.timeScale = timeScale;
    }

    public void addKoi(int id, String variant, float scale) {
        variants.put(id, variant);
        scales.put(id, scale);
    }

    public void removeKoi(int id) {
        variants.remove(id);
        scales.remove(id);
    }

    public void updateKoi(int id, String variant, float scale) {
        variants.put(id, variant);
        scales.put(id, scale);
    }
}
