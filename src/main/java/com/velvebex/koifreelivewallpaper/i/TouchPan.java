package com.velvebex.koifreelivewallpaper.i;

/**
 * Touch pan state, following the touch pan setting
 *
 */
public class TouchPan implements AppSettings.Listener {

    // touch pan setting
    private boolean enabled;

    /**
     * Constructor
     *
     * @param renderer owner (the native view it pans is the renderer's)
     */
    public TouchPan(KoiRenderer renderer) {
        // Registered before the first reload; dispose() must unregister it, or AppSettings keeps
        // this instance.
        AppSettings.getInstance().addListener(this);
        reload();
    }

    /**
     * An application setting changed
     */
    @Override
    public void onSettingChanged(AppSettings.SettingKey key) {
        switch (key) {

            case TOUCHPAN:
                reload();
                break;
        }
    }

    /**
     * Per frame update
     */
    public void update() {
        if (!enabled) {
            return;
        }
        // The pan itself is done by the native view, which the renderer hands the touches and
        // setViewport to; nothing is left to advance here.
    }

    /**
     * Load - or reload - configuration
     */
    public void reload() {
        // A copy of the setting: refresh(TOUCHPAN) updates it, onPondReset() does not.
        enabled = AppSettings.getInstance().touchPanEnabled;
    }

    /**
     * No more needing settings changes notifications
     */
    public void dispose() {
        AppSettings.getInstance().removeListener(this);
    }
}
