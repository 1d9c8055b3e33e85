package com.velvebex.koifreelivewallpaper.i;

import com.badlogic.gdx.graphics.Texture;
import com.velvebex.koifreelivewallpaper.f.Assets;
import com.ist.lwp.koipond.natives.NativeBackground;

/**
 * Pond background
 *
 */
public class BackgroundLayer {

    // background texture
    private Texture backgroundTexture;

    // drawer
    private NativeBackground backdrop;

    /**
     * Constructor
     *
     */
    public BackgroundLayer() {
        // The backdrop must exist before reload, which sets its theme.
        backdrop = new NativeBackground();
        reload();
    }


    /**
     * Draw background
     */
    public final void draw() {
        backdrop.draw();
    }

    /**
     * Load - or reload - configuration
     */
    public void reload() {
        // Reload loads the texture again on every call and reapplies the theme and custom
        // background from the current settings.
        AppSettings settings = AppSettings.getInstance();

        // setup background image
        backgroundTexture = Assets.getInstance().loadTexture("BG");
        backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // setup backdrop theme
        backdrop.setTheme(settings.theme);
        backdrop.setCustomBackground(settings.customBackground);
    }

    /**
     * Release - nothing to do
     */
    public final void dispose() {
    }
}
