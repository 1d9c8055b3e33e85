package com.velvebex.koifreelivewallpaper.i;

import com.velvebex.koifreelivewallpaper.f.Assets;
import com.ist.lwp.koipond.natives.NativeCore;

/**
 * Pond updater
 *
 */
public class PondUpdater {


    // native updater
    private NativeCore core;

    /**
     * Constructor
     */
    public PondUpdater() {
        this.core = new NativeCore();
    }

    /**
     * Reset the updater
     */
    public final void reset() {
        core.reset();
    }

    /**
     * Advance the updater
     * @param deltaTime small interval of time
     */
    public final void update(float deltaTime) {
        core.update(deltaTime);
        // The reload runs inside the update call, so settings and assets change within the same
        // frame.
        if (core.needsReload()) {
            // reload settings and assets
            AppSettings.getInstance().onPondReset();
            Assets.getInstance().reloadAll();
        }
    }
}
