package com.velvebex.koifreelivewallpaper.e;

import com.velvebex.koifreelivewallpaper.i.AppSettings;
import com.ist.lwp.koipond.natives.NativeEffects;

/**
 * Rain and reflection effects
 *
 */
public class Effects implements AppSettings.Listener {

    // drawer
    private final NativeEffects effects;

    /**
     * reload() runs before registering, so the native drawer starts from the current settings.
     */
    public Effects() {
        effects = new NativeEffects();
        reload();

        // follow rain & reflection changes while the wallpaper runs
        AppSettings.getInstance().addListener(this);
    }

    /**
     * Load - or reload - configuration
     */
    public void reload() {
        AppSettings settings = AppSettings.getInstance();
        effects.setRain(settings.rainyMode);
        effects.setReflection(settings.showReflection);
    }

    /**
     * An application setting changed
     */
    @Override
    public void onSettingChanged(AppSettings.SettingKey key) {
        switch (key) {

            case RAINYMODE:
            case SHOWREFLECTION:
                reload();
                break;
        }
    }

    /**
     * No more needing settings changes notifications
     */
    public void unregister() {
        // Until this is called, AppSettings keeps this instance as a listener and keeps reloading
        // it.
        AppSettings.getInstance().removeListener(this);
    }
}
