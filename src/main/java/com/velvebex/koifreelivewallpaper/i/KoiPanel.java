package com.velvebex.koifreelivewallpaper.i;

/**
 * Koi panel touch state: the time since the last touch
 *
 */
public class KoiPanel {

    // seconds since the last touch
    private float idleTime;

    /**
     * Constructor
     *
     * @param renderer owner (not needed for the touch state)
     */
    public KoiPanel(KoiRenderer renderer) {
        // Starts as if just touched.
        idleTime = 0;
    }

    /**
     * A touch happened
     */
    public void resetTouch() {
        idleTime = 0;
    }

    /**
     * Advance the touch state
     *
     * @param deltaTime timespan since last frame
     */
    public void update(float deltaTime) {
        // Accumulates seconds; only resetTouch() brings it back to zero.
        idleTime += deltaTime;
    }

    /**
     * Release - nothing to do
     */
    public void dispose() {
    }
}
