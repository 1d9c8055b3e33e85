/*
 * Drives KoiRenderer through a started wallpaper engine and checks what reaches the last created
 * Pond and NativeView: bait drops from double taps, the pan flag as the pause state and two pan
 * settings change, gyro tilt per frame, and ScaledFrameBuffer sizing within the GL limits. The set
 * helper writes a boolean to PrefsStore and then refreshes that key in AppSettings.
 */
package com.velvebex.koifreelivewallpaper.i;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.service.wallpaper.WallpaperService;

import com.ist.lwp.koipond.natives.NativeView;
import com.ist.lwp.koipond.natives.Pond;
import com.velvebex.koifreelivewallpaper.PondTestCase;
import com.velvebex.koifreelivewallpaper.b.PrefsStore;
import com.velvebex.koifreelivewallpaper.i.AppSettings.SettingKey;

import org.junit.Test;

public class RendererRulesTest extends PondTestCase {

    /**
     * The write comes before refresh, so AppSettings and its listeners pick up the new value.
     */
    private static void set(SettingKey key, boolean value) {
        PrefsStore.getInstance().putBoolean(key.toString(), value);
        AppSettings.getInstance().refresh(key);
    }

    @Test
    public void doubleTapNeedsOneSecondAndUnderFiftyPixelsAndAlternates() throws Exception {
        WallpaperService.Engine engine = startWallpaper();
        Pond pond = Pond.last;
        tap(engine, 500, 900);
        // KoiRenderer times taps with System.currentTimeMillis, so a real wait
        Thread.sleep(1100);
        // This tap is more than one second after the first, so no bait drops, and it starts a new
        // pair.
        tap(engine, 500, 900);
        assertEquals(0, pond.baits);
        // Exactly 50 px from the tap before, not under 50, so this tap starts another pair instead
        // of completing one.
        tap(engine, 550, 900);
        assertEquals(0, pond.baits);
        // Same spot within a second of the last tap: the pair completes and one bait drops.
        tap(engine, 550, 900);
        assertEquals(1, pond.baits);
        // The tap after a completed pair only starts a new pair, so the count stays at 1 until the
        // next tap makes it 2.
        tap(engine, 550, 900);
        assertEquals(1, pond.baits);
        tap(engine, 550, 900);
        assertEquals(2, pond.baits);
    }

    @Test
    public void panFollowsPauseAndSettingsAndGyroTiltsAtOnce() {
        startWallpaper();
        KoiRenderer renderer = new KoiRenderer();
        NativeView view = NativeView.last;
        set(SettingKey.TOUCHPAN, true);
        // Running with TOUCHPAN on: pan is off. Paused: pan is on whatever the settings say.
        renderer.setPaused(false);
        assertFalse(view.panEnabled);
        renderer.setPaused(true);
        assertTrue(view.panEnabled);
        // pan stays on while paused; once running, a change applies at once
        set(SettingKey.TOUCHPAN, false);
        set(SettingKey.PAGEPAN, false);
        assertTrue(view.panEnabled);
        renderer.setPaused(false);
        assertFalse(view.panEnabled);
        set(SettingKey.PAGEPAN, true);
        assertTrue(view.panEnabled);
        set(SettingKey.TOUCHPAN, true);
        // Pan is on while running only with PAGEPAN on and TOUCHPAN off: turning TOUCHPAN back on
        // switches it off again at once.
        assertFalse(view.panEnabled);

        set(SettingKey.GYROENABLE, true);
        assertTrue(view.gyroEnabled);
        // One frame is enough for the full tilt of 9.81; turning the gyro off makes the next frame
        // set 0.
        renderer.render(0.016f);
        assertEquals(9.81f, view.tilt.z, 1e-4f);
        set(SettingKey.GYROENABLE, false);
        assertFalse(view.gyroEnabled);
        renderer.render(0.016f);
        assertEquals(0f, view.tilt.z, 0f);
        renderer.release();
    }

    @Test
    public void frameBufferFitsTheGlLimits() {
        // the engine sets up the stand-in GL, which answers 4096 for both limits
        startWallpaper();
        // 8192 by 4096 is over the 4096 width limit, so both sides are halved to 4096 by 2048,
        // which keeps the aspect ratio; 1000 by 600 fits and is kept as is.
        ScaledFrameBuffer big = new ScaledFrameBuffer(8192, 4096);
        assertEquals(4096f, big.bufferWidth, 0f);
        assertEquals(2048f, big.bufferHeight, 0f);
        ScaledFrameBuffer fitting = new ScaledFrameBuffer(1000, 600);
        assertEquals(1000f, fitting.bufferWidth, 0f);
        assertEquals(600f, fitting.bufferHeight, 0f);
    }
}
