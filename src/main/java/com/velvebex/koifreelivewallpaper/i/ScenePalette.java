package com.velvebex.koifreelivewallpaper.i;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector3;

//holds scene overlay colors
public final class ScenePalette {

    // common scene shift
    public final Vector3 offset;

    // color overlays
    public final Color background;
    public final Color shade;

    /**
     * Constructor
     */
    public ScenePalette() {
        offset = new Vector3();
        // Both overlays start opaque black, with a zero offset.
        background = new Color(0f, 0f, 0f, 1.0f);
        shade = new Color(0f, 0f, 0f, 1.0f);
    }
}
