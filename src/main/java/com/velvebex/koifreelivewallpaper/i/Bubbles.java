package com.velvebex.koifreelivewallpaper.i;

import com.badlogic.gdx.graphics.Texture;
import com.velvebex.koifreelivewallpaper.f.Assets;

/**
 * Bubbles
 *
 */
public class Bubbles {

    // bubbles texture
    private Texture texture;

    public Bubbles() {
        reload();
    }

    /**
     * Load - or reload - the texture
     */
    public void reload() {
        texture = Assets.getInstance().loadTexture("BUBBLES");
        // Set on every reload, since a texture loaded again after flush() is a new object.
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }

    /**
     * Release - the texture is owned by Assets
     */
    public final void dispose() {
        texture = null;
    }
}
