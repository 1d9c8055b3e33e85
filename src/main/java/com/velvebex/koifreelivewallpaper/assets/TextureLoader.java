package com.velvebex.koifreelivewallpaper.assets;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the textures Assets keeps, by name
 */
public class TextureLoader implements Disposable {
    private static TextureLoader instance;

    private final Map<String, Texture> textures = new HashMap<String, Texture>();

    private TextureLoader() {
    }

    public static TextureLoader getInstance() {
        if (instance == null) {
            instance = new TextureLoader();
        }
        return instance;
    }

    /**
     * The texture kept under this name, or null
     */
    public Texture get(String name) {
        return textures.get(name);
    }

    /**
     * Load a texture and keep it under its name
     */
    public Texture load(String name) {
        // Always builds a new Texture; Assets.loadTexture checks get() first, so a kept name is
        // not loaded twice through it.
        Texture texture = new Texture(name);
        textures.put(name, texture);
        return texture;
    }

    /**
     * Drop (dispose) the texture kept under this name, if any
     */
    public void unload(String name) {
        // Removed before disposing, so an unknown or already unloaded name does nothing.
        Texture texture = textures.remove(name);
        if (texture != null) {
            texture.dispose();
        }
    }

    @Override
    public void dispose() {
        // Disposes every kept texture, then drops the singleton; the next getInstance() starts
        // with an empty map.
        for (Texture texture : textures.values()) {
            texture.dispose();
        }
        textures.clear();
        instance = null;
    }
}
