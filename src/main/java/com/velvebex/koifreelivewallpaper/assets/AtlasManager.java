package com.velvebex.koifreelivewallpaper.assets;

import com.badlogic.gdx.utils.Disposable;

/**
 * Texture atlases; nothing puts one here, so there is nothing to release
 */
public class AtlasManager implements Disposable {
    private static AtlasManager instance;

    private AtlasManager() {
    }

    /**
     * Created on the first call; dispose() clears it, so a later call creates a new one.
     */
    public static AtlasManager getInstance() {
        if (instance == null) {
            instance = new AtlasManager();
        }
        return instance;
    }

    @Override
    public void dispose() {
        instance = null;
    }
}
