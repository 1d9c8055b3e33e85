package com.velvebex.koifreelivewallpaper.f;

import com.badlogic.gdx.graphics.Texture;
import com.velvebex.koifreelivewallpaper.assets.TextureLoader;
import com.velvebex.koifreelivewallpaper.i.AppSettings;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Textures by name; a theme or custom background change, or a newly cropped custom image, makes
 * them stale
 */
public class Assets implements AppSettings.Listener {

    /**
     * Told after the stale textures were loaded again
     */
    public interface Listener {
        void onAssetsReloaded();
    }

    private static Assets instance;

    private final List<Listener> listeners = new ArrayList<Listener>();

    // names loaded so far; the textures themselves are kept by TextureLoader
    private final Set<String> names = new LinkedHashSet<String>();

    // the settings the kept textures were loaded with
    private int theme;
    private boolean customBackground;
    // a custom image was cropped since they were loaded
    private boolean newCustomImage;

    /**
     * Set by flush() when textures were unloaded; only reloadAll() clears it.
     */
    private boolean dirty;

    private Assets() {
        rememberSettings();
    }

    public static Assets getInstance() {
        if (instance == null) {
            instance = new Assets();
        }
        return instance;
    }

    /**
     * The texture kept under this name, loaded first if it is not kept
     */
    public Texture loadTexture(String name) {
        // Only names loaded through here are recorded, so flush() unloads and reloadAll() reloads
        // just these.
        TextureLoader loader = TextureLoader.getInstance();
        Texture texture = loader.get(name);
        if (texture == null) {
            texture = loader.load(name);
        }
        // Recorded even when the texture was already kept, so flush() and reloadAll() still cover
        // it.
        names.add(name);
        return texture;
    }

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Each crop stores and refreshes CUSTOMBGLOADED
     */
    @Override
    public void onSettingChanged(AppSettings.SettingKey key) {
        // Other keys are ignored here; theme and background are compared in flush() instead.
        if (key == AppSettings.SettingKey.CUSTOMBGLOADED) {
            newCustomImage = true;
        }
    }

    /**
     * Drop the kept textures if the theme, the custom background or its image changed since they
     * were loaded
     */
    public void flush() {
        AppSettings settings = AppSettings.getInstance();
        // Theme and custom background are compared rather than listened to, so they stay right
        // after AppSettings is recreated; the image is listened to from the (new) instance.
        settings.addListener(this);
        if (settings.theme != theme || settings.customBackground != customBackground
                || newCustomImage) {
            TextureLoader loader = TextureLoader.getInstance();
            // The names stay after unloading, so reloadAll() knows what to load again.
            for (String name : names) {
                loader.unload(name);
            }
            // Stays true until reloadAll(); a second flush before then unloads again, and unload
            // skips names no longer kept.
            dirty = true;
        }
    }

    public boolean isDirty() {
        return dirty;
    }

    /**
     * Load every name again and tell the listeners
     */
    public void reloadAll() {
        // Iterates a copy because loadTexture adds to names.
        for (String name : new ArrayList<String>(names)) {
            loadTexture(name);
        }
        // Remembered after loading, so the next flush compares against what these textures were
        // loaded with; this also clears newCustomImage.
        rememberSettings();
        dirty = false;
        // A copy, so a listener may remove itself
        for (Listener listener : new ArrayList<Listener>(listeners)) {
            listener.onAssetsReloaded();
        }
    }

    private void rememberSettings() {
        AppSettings settings = AppSettings.getInstance();
        theme = settings.theme;
        customBackground = settings.customBackground;
        newCustomImage = false;
    }
}
