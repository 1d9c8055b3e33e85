package com.velvebex.koifreelivewallpaper.g;

import com.badlogic.gdx.graphics.Texture;
import com.velvebex.koifreelivewallpaper.f.Assets;
import com.velvebex.koifreelivewallpaper.i.AppSettings;
import com.ist.lwp.koipond.natives.NativeSchool;

/**
 * Fish school layer
 *
 */
public final class KoiSchool implements AppSettings.Listener {

    // school texture
    private Texture texture;

    // field width & height, read once from the settings
    public final int fieldWidth;
    public final float fieldHeight;

    // school simulation
    private NativeSchool school;

    public KoiSchool() {
        // retrieve texture
        texture = Assets.getInstance().loadTexture("FISHSCHOOL");

        // listen to changes
        AppSettings settings = AppSettings.getInstance();
        // Registering before reading the fields means a later settings change is delivered here;
        // unregister must be called to drop the reference.
        settings.addListener(this);

        // store width & height
        fieldWidth = settings.fieldWidth;
        fieldHeight = settings.fieldHeight;

        // texture setup
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // create simulation
        this.school = new NativeSchool(fieldWidth, fieldHeight);
        // Only the frame rate is set here, so later POWERSAVER changes must reach it through
        // onSettingChanged.
        school.setFrameRate(settings.frameRate);

        // settings
        applySettings();
    }


    /**
     * Advance the school simulation by 1 step
     */
    public final void advance(float deltaTime) {
        school.step(deltaTime);
    }


    /**
     * An application setting changed
     */
    @Override
    public void onSettingChanged(AppSettings.SettingKey key) {
        // Only POWERSAVER is handled; count, speed and size changes reach the simulation only when
        // applySettings is called again.
        switch (key) {

            case POWERSAVER:
                AppSettings settings = AppSettings.getInstance();

                // update frame rate
                school.setFrameRate(settings.frameRate);
                break;
        }
    }


    /**
     * No more needing settings changes notifications
     */
    public void unregister() {
        AppSettings settings = AppSettings.getInstance();
        settings.removeListener(this);
    }


    /**
     * Copy values from settings to the simulation
     */
    public void applySettings() {
        AppSettings settings = AppSettings.getInstance();

        // All four values are read at call time, so each call pushes the current settings to the
        // simulation.
        school.setKoiCount(settings.koiCount);
        school.setSchoolSpeed(settings.schoolSpeed);
        school.setKoiSize(settings.koiSize);
        school.setSchoolSize(settings.schoolSize);
    }
}
