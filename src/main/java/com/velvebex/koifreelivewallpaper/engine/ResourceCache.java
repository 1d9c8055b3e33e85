package com.velvebex.koifreelivewallpaper.engine;

import com.badlogic.gdx.utils.Disposable;

/**
 * Shared resource cache; nothing puts anything here, so there is nothing to release
 */
public class ResourceCache implements Disposable {
    private static ResourceCache instance;

    private ResourceCache() {
    }

    public static ResourceCache getInstance() {
        if (instance == null) {
            instance = new ResourceCache();
        }
        return instance;
    }

    @Override
    public void dispose() {
        // Only drops the singleton; the next getInstance() creates a new, empty cache.
        instance = null;
    }
}
