package com.velvebex.koifreelivewallpaper.i;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.Disposable;
import com.velvebex.koifreelivewallpaper.R;
import com.velvebex.koifreelivewallpaper.b.PrefsStore;
import com.velvebex.koifreelivewallpaper.koipond.Koi_Pond_Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Application settings, read from PrefsStore
 *
 */
public class AppSettings implements Disposable {

    /**
     * Setting keys; the name of each is the key stored in PrefsStore
     */
    public enum SettingKey {
        /**
         * Each name is the stored key: renaming a constant leaves the value stored under the old
         * name unread.
         */
        KOISET, POWERSAVER, TOUCHPAN, PAGEPAN, GYROENABLE, CURRENTTHEME, CUSTOMBGENABLE,
        CUSTOMBGLOADED, FEEDKOI, SHOWREFLECTION, SHOWFLOATAGE, RAINYMODE, SHOWSCHOOL
    }

    /**
     * Told after a setting was read again
     */
    public interface Listener {
        /**
         * Called on the thread that calls refresh(); creation and onPondReset() do not call it.
         */
        void onSettingChanged(SettingKey key);
    }

    // single instance
    private static AppSettings instance;

    /**
     * Listeners belong to this instance, so after dispose() they are not carried over to the next
     * one.
     */
    private final List<Listener> listeners = new ArrayList<Listener>();

    // stored settings; the defaults are the values the settings reset writes
    public boolean feedKoi;
    public boolean showSchool;
    public boolean showFloatage;
    public boolean showReflection;
    public boolean rainyMode;
    public boolean gyroEnabled;
    public boolean pagePanEnabled;
    public boolean touchPanEnabled;
    // shown only when enabled and loaded
    public boolean customBackground;
    public String currentTheme;
    // index of currentTheme in R.array.themesName, 0 when not found
    public int theme;
    public int frameRate;

    // applied to the tilt after the screen rotation
    public final Matrix4 orientation = new Matrix4();

    // fish school constants (no key stores them)
    public final int fieldWidth = 2;
    public final float fieldHeight = 2f;
    public final int koiCount = 24;
    public final float schoolSpeed = 1f;
    public final float koiSize = 0.02f;
    public final float schoolSize = 0.25f;

    /**
     * Reads every key at creation, with no listeners to tell yet.
     */
    private AppSettings() {
        readAll();
    }

    public static AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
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
     * Read one key again and tell the listeners
     */
    public void refresh(SettingKey key) {
        // Reads before notifying, so listeners see the new value.
        read(key);
        // A copy, so a listener may remove itself
        for (Listener listener : new ArrayList<Listener>(listeners)) {
            listener.onSettingChanged(key);
        }
    }

    /**
     * The pond was reset: read every key again (no notifications)
     */
    public void onPondReset() {
        // Listeners are not told, so those keeping a copy, such as Effects and TouchPan, keep the
        // old value until their own reload.
        readAll();
    }

    private void readAll() {
        for (SettingKey key : SettingKey.values()) {
            read(key);
        }
    }

    private void read(SettingKey key) {
        PrefsStore prefs = PrefsStore.getInstance();
        switch (key) {
            // Other stored values give other rates: "3" gives 60 / 4 = 15; "-1" divides by zero
            // and a non-number throws NumberFormatException.
            case POWERSAVER:
                // "0" gives 60 fps, "1" 30 fps, "2" 20 fps
                frameRate = 60 / (1 + Integer.parseInt(prefs.getString(key.toString(), "1")));
                break;
            case TOUCHPAN:
                touchPanEnabled = prefs.getBoolean(key.toString(), false);
                break;
            case PAGEPAN:
                pagePanEnabled = prefs.getBoolean(key.toString(), true);
                break;
            case GYROENABLE:
                gyroEnabled = prefs.getBoolean(key.toString(), false);
                break;
            case CURRENTTHEME:
                currentTheme = prefs.getString(key.toString(), "Forest");
                String[] themesName = Koi_Pond_Application.getAppContext().getResources()
                        .getStringArray(R.array.themesName);
                // Matched by exact string, case included.
                theme = Math.max(0, Arrays.asList(themesName).indexOf(currentTheme));
                break;
            // Either key recomputes the one field from both stored values, so a change to either
            // is read correctly.
            case CUSTOMBGENABLE:
            case CUSTOMBGLOADED:
                customBackground = prefs.getBoolean(SettingKey.CUSTOMBGENABLE.toString(), false)
                        && prefs.getBoolean(SettingKey.CUSTOMBGLOADED.toString(), false);
                break;
            case FEEDKOI:
                feedKoi = prefs.getBoolean(key.toString(), true);
                break;
            case SHOWREFLECTION:
                showReflection = prefs.getBoolean(key.toString(), false);
                break;
            case SHOWFLOATAGE:
                showFloatage = prefs.getBoolean(key.toString(), true);
                break;
            case RAINYMODE:
                rainyMode = prefs.getBoolean(key.toString(), true);
                break;
            case SHOWSCHOOL:
                showSchool = prefs.getBoolean(key.toString(), false);
                break;
            case KOISET:
                // read by PondArea, no field here
                break;
        }
    }

    @Override
    public void dispose() {
        // Only drops the singleton; the next getInstance() reads the store again.
        instance = null;
    }
}
