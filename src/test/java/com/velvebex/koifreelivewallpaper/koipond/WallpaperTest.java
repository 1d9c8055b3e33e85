/*
 * Runs the live wallpaper engine through startWallpaper and checks what reaches the native layers,
 * each read from its last created instance: frames and draws while shown, resizing, pausing while
 * hidden, pan from page offsets, teardown, bait drops by double tap, koi from the store and from
 * PondArea edits, and live settings changes. Settings change as the settings screen changes them,
 * by writing PrefsStore and then refreshing the key in AppSettings, which passes the value on to
 * the running renderer.
 */
package com.velvebex.koifreelivewallpaper.koipond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.PixelFormat;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.ist.lwp.koipond.natives.NativeBackground;
import com.ist.lwp.koipond.natives.NativePlants;
import com.ist.lwp.koipond.natives.NativeRenderer;
import com.ist.lwp.koipond.natives.NativeSchool;
import com.ist.lwp.koipond.natives.NativeView;
import com.ist.lwp.koipond.natives.Pond;
import com.velvebex.koifreelivewallpaper.PondTestCase;
import com.velvebex.koifreelivewallpaper.b.PrefsStore;
import com.velvebex.koifreelivewallpaper.d.Koi;
import com.velvebex.koifreelivewallpaper.d.PondArea;
import com.velvebex.koifreelivewallpaper.d.PondManager;
import com.velvebex.koifreelivewallpaper.f.Assets;
import com.velvebex.koifreelivewallpaper.i.AppSettings;
import com.velvebex.koifreelivewallpaper.i.AppSettings.SettingKey;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class WallpaperTest extends PondTestCase {

    /** Stores a setting and refreshes it, as the settings screen does */
    private static void set(SettingKey key, Object value) {
        // Booleans go to putBoolean; any other value is cast to String and stored with putString.
        if (value instanceof Boolean) {
            PrefsStore.getInstance().putBoolean(key.toString(), (Boolean) value);
        } else {
            PrefsStore.getInstance().putString(key.toString(), (String) value);
        }
        AppSettings.getInstance().refresh(key);
    }

    @Test
    public void engineRendersRebuildsPausesPansAndReleases() {
        WallpaperService.Engine engine = startWallpaper();
        // The first surface is 1080 wide, and frames, background draws, pond steps and plant draws
        // have each run at least once.
        assertEquals(1080, NativeView.last.width);
        assertTrue(NativeView.last.frames > 0);
        assertTrue(NativeBackground.last.draws > 0);
        assertTrue(Pond.last.steps > 0);
        assertTrue(NativePlants.last.draws > 0);

        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 720, 1280);
        // The view is fetched after the size change, so later checks use the instance that now has
        // the new size.
        NativeView view = NativeView.last;
        assertEquals(720, view.width);
        assertEquals(1280, view.height);

        // a finger still down when the wallpaper hides is released when it shows again
        long now = SystemClock.uptimeMillis();
        engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        engine.onVisibilityChanged(false);
        // While hidden no frames run: 100 ticks leave the frame count where it was.
        int frames = view.frames;
        frames(100);
        assertEquals(frames, view.frames);
        engine.onVisibilityChanged(true);
        // Showing again clears the press left from the ACTION_DOWN at (10, 10), and frames resume.
        assertTrue(view.pressed.isEmpty());
        frames(100);
        assertTrue(view.frames > frames);

        engine.onOffsetsChanged(0.5f, 0f, 0.25f, 0f, 540, 0);
        // With TOUCHPAN off, an x offset of 0.5 leaves the viewport at 0; the same call after
        // turning it on pans to 0.5.
        assertEquals(0f, view.viewportX, 0f);
        set(SettingKey.TOUCHPAN, true);
        engine.onOffsetsChanged(0.5f, 0f, 0.25f, 0f, 540, 0);
        assertEquals(0.5f, view.viewportX, 0f);

        // The singletons and the school are captured before teardown, so the checks below can
        // reach the released objects.
        AppSettings settings = AppSettings.getInstance();
        PondManager ponds = PondManager.getInstance();
        NativeSchool school = NativeSchool.last;
        engine.onDestroy();
        service.onDestroy();
        service = null;
        // the released renderer and its layers no longer listen to the settings they joined
        PrefsStore.getInstance().putString("POWERSAVER", "0");
        PrefsStore.getInstance().putBoolean("GYROENABLE", true);
        settings.refresh(SettingKey.POWERSAVER);
        settings.refresh(SettingKey.GYROENABLE);
        // POWERSAVER "0" gives 60 fps in a running wallpaper; the released school keeps 30 and the
        // view keeps gyro off.
        assertEquals(30, school.frameRate);
        assertFalse(view.gyroEnabled);
        // After the service is destroyed, getInstance builds new AppSettings and PondManager
        // instances.
        assertNotSame(settings, AppSettings.getInstance());
        assertNotSame(ponds, PondManager.getInstance());
    }

    @Test
    public void doubleTapDropsABaitOnlyWhileFeedingIsOn() {
        PrefsStore.getInstance().putBoolean("FEEDKOI", false);
        WallpaperService.Engine engine = startWallpaper();
        tap(engine, 500, 900);
        tap(engine, 500, 900);
        // FEEDKOI is off before the engine starts, so a double tap drops nothing.
        assertEquals(0, Pond.last.baits);

        set(SettingKey.FEEDKOI, true);
        // far from the last tap, so a new double tap starts
        tap(engine, 200, 300);
        tap(engine, 200, 300);
        assertEquals(1, Pond.last.baits);
        // After the drop, the stored bait count reads 99999999.
        assertEquals(99999999, PrefsStore.getInstance().getInt("BAITS_NUM", 0));
    }

    @Test
    public void doubleTapWithoutBaitsShowsTheHint() {
        PrefsStore.getInstance().putInt("BAITS_NUM", 0);
        WallpaperService.Engine engine = startWallpaper();
        tap(engine, 500, 900);
        tap(engine, 500, 900);
        // The hint toast is posted to the main looper, so it shows only after idling.
        ShadowLooper.idleMainLooper();
        assertEquals("No baits left", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Pond.last.baits);
    }

    @Test
    public void storedAndEditedKoiReachTheRenderer() {
        PrefsStore.getInstance().putStringSet("KOISET",
                new LinkedHashSet<>(Arrays.asList("3|KOIB2|SMALL|0")));
        startWallpaper();
        NativeRenderer koiRenderer = NativeRenderer.last;
        // The entry with id 3 reaches the renderer with its variant KOIB2 and the SMALL scale,
        // 0.085.
        assertEquals("KOIB2", koiRenderer.variants.get(3));
        assertEquals(0.085f, koiRenderer.scales.get(3), 1e-6f);

        PondArea pond = PondManager.getInstance().getCurrent();
        // A koi made with -1 takes the lowest free id, read back after addKoi; it reaches the
        // renderer with variant KOIA1 and the MEDIUM scale, 0.1.
        Koi koi = new Koi(-1);
        koi.size = Koi.Size.MEDIUM;
        pond.addKoi(koi);
        int id = koi.getId();
        assertEquals("KOIA1", koiRenderer.variants.get(id));
        assertEquals(0.1f, koiRenderer.scales.get(id), 1e-6f);
        pond.updateVariant(koi, "KOIA4");
        // updateVariant and updateSize each reach the renderer: KOIA4 and the BIG scale, 0.115.
        pond.updateSize(koi, Koi.Size.BIG);
        assertEquals("KOIA4", koiRenderer.variants.get(id));
        assertEquals(0.115f, koiRenderer.scales.get(id), 1e-6f);
        pond.removeKoi(pond.getKois().get(0));
        // Removing the first koi, id 3, leaves only the new koi's id among the renderer's
        // variants.
        assertEquals(Collections.singleton(id), koiRenderer.variants.keySet());
    }

    @Test
    public void liveSettingsReachTheRunningRenderer() {
        WallpaperService.Engine engine = startWallpaper();
        // the fish school advances only while shown
        assertEquals(0, NativeSchool.last.steps);
        set(SettingKey.SHOWSCHOOL, true);
        frames(50);
        assertTrue(NativeSchool.last.steps > 0);
        // The school runs at 30 fps by default; POWERSAVER "0" raises it to 60.
        assertEquals(30, NativeSchool.last.frameRate);
        set(SettingKey.POWERSAVER, "0");
        assertEquals(60, NativeSchool.last.frameRate);
        set(SettingKey.GYROENABLE, true);
        assertTrue(NativeView.last.gyroEnabled);

        set(SettingKey.CURRENTTHEME, "Stone");
        // The theme change marks the assets dirty; hiding and showing again lets the frames that
        // follow load the new backdrop, after which the background reports theme 1 and the dirty
        // flag is cleared.
        engine.onVisibilityChanged(false);
        engine.onVisibilityChanged(true);
        assertTrue(Assets.getInstance().isDirty());
        frames(20);
        assertEquals(1, NativeBackground.last.theme);
        assertFalse(Assets.getInstance().isDirty());
    }
}
