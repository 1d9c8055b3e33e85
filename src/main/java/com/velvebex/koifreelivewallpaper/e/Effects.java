package com.velvebex.koifreelivewallpaper.e;

import com.velvebex.koifreelivewallpaper.i.AppSettings;
import com.ist.lwp.koipond.natives.NativeEffects;

/**
 * Rain and reflection effects
 *
 */
public class Effects {

    // drawer
    private final NativeEffects effects;

    public Effects() {
        effects = new NativeEffects();
        reload();
    }

    /**
     * Load - or reload - configuration
     */
    public void reload() {
        AppSettings settings = AppSettings.getInstance();
        effects.setRain(settings.rainyMode);
        effects.setReflection(settings.showReflection);
    }
}
