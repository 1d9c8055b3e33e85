/*
 * Holds a render loop to the frame rate in the settings. computeFrameNanos turns frameRate into a
 * frame interval, start marks the frame origin, and throttle, called once per frame, sleeps off
 * what is left of the interval. As a settings listener it recomputes the interval on a POWERSAVER
 * change until unregister detaches it.
 */
package com.velvebex.koifreelivewallpaper.i;

/**
 * Render Timer
 *
 */
public class FrameTimer implements AppSettings.Listener {

    // start frame
    private long lastFrame;
    private long now;
    private long elapsed;
    private long frameNanos;

    /**
     * Constructor
     *
     */
    public FrameTimer() {
        AppSettings settings = AppSettings.getInstance();
        settings.addListener(this);

        computeFrameNanos();

        // start timing
        start();
    }


    /**
     * An application setting changed
     */
    @Override
    public void onSettingChanged(AppSettings.SettingKey key) {
        switch (key) {

            case POWERSAVER:
                computeFrameNanos();
                break;
        }
    }


    /**
     * Begin timing
     */
    public void start() {
        now = System.nanoTime();
        lastFrame = now;
    }


    /**
     * Throttle FPS
     */
    public void throttle() {
        now = System.nanoTime();
        elapsed = now - lastFrame;

        // Nanoseconds left in this frame; at 30 fps frameNanos is 33,333,333, so 20,000,000
        // elapsed leaves 13,333,333, slept as 13 ms.
        long deltaTime = frameNanos - elapsed;

        // throttle FPS
        if (deltaTime > 0) {
            try {
                Thread.sleep(deltaTime / 1000000);
            } catch (InterruptedException ex) {
            }

            now = System.nanoTime();
            elapsed = now - lastFrame;
        }

        // This sets lastFrame to now, so the sleep counts toward this frame.
        lastFrame += elapsed;
    }


    /**
     * Unregister from settings handling
     */
    public void unregister() {
        AppSettings settings = AppSettings.getInstance();
        settings.removeListener(this);
    }


    /**
     * Compute the frame interval in nanoseconds from the frame rate
     */
    private void computeFrameNanos() {

        // frame interval
        double fps;
        fps = AppSettings.getInstance().frameRate;
        frameNanos = (long) (1000000000.0 / fps);
    }
}
