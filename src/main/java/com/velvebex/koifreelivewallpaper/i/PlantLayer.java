package com.velvebex.koifreelivewallpaper.i;

import com.ist.lwp.koipond.natives.NativePlants;

/**
 * Floating plants
 *
 */
public class PlantLayer {

    // drawer
    private final NativePlants plants;

    /**
     * Constructor
     *
     * @param renderer owner (not needed for drawing)
     */
    public PlantLayer(KoiRenderer renderer) {
        plants = new NativePlants();
    }

    /**
     * Draw the plants while floatage is shown
     */
    public final void draw() {
        // Read on every draw, so a floatage change shows on the next frame without a listener.
        if (AppSettings.getInstance().showFloatage) {
            plants.draw();
        }
    }
}
