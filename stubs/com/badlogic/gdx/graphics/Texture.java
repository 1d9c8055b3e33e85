package com.badlogic.gdx.graphics;

import com.badlogic.gdx.utils.Disposable;

/**
 * Stand-in for libGDX's Texture: nothing is loaded or drawn.
 */
public class Texture implements Disposable {

    /**
     * A missing file throws nothing here, unlike libGDX.
     */
    public Texture(String fileName) {
    }

    public void setFilter(TextureFilter minFilter, TextureFilter magFilter) {
    }

    @Override
    public void dispose() {
    }

    public enum TextureFilter { Nearest, Linear }
}
