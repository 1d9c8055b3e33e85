package com.velvebex.koifreelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.velvebex.koifreelivewallpaper.assets.TextureLoader;
import com.velvebex.koifreelivewallpaper.b.PrefsStore;
import com.velvebex.koifreelivewallpaper.d.BaitCounter;
import com.velvebex.koifreelivewallpaper.d.KoiRegistry;
import com.velvebex.koifreelivewallpaper.d.PondManager;
import com.velvebex.koifreelivewallpaper.i.AppSettings;
import com.velvebex.koifreelivewallpaper.koipond.AppConstants;
import com.velvebex.koifreelivewallpaper.koipond.KoiPond_Service;
import com.velvebex.koifreelivewallpaper.settings.PurchaseManager;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Base of the tests: the app's singletons outlive a Robolectric test, so each test starts from
 * fresh ones over the new application's preferences.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PondTestCase {
    protected KoiPond_Service service;

    @Before
    public void resetSingletons() {
        // The store goes first, so any instance the getInstance() calls below create reads the new
        // application's preferences.
        PrefsStore.getInstance().dispose();
        BaitCounter.getInstance().clearInstance();
        KoiRegistry.getInstance().reset();
        PondManager.getInstance().dispose();
        AppSettings.getInstance().dispose();
        PurchaseManager.getInstance().dispose();
        // Disposes the textures the previous test kept, along with the singleton.
        TextureLoader.getInstance().dispose();
    }

    /** A started wallpaper is destroyed, so its renderer leaves the singletons it joined. */
    @After
    public void destroyWallpaper() {
        // Only tests that called startWallpaper() have a service.
        if (service != null) {
            service.onDestroy();
        }
    }

    /**
     * Binds KoiPond_Service as the wallpaper host does: its engine gets a 1080 x 1920 surface, is
     * made visible and renders frames for 100 ms.
     */
    protected WallpaperService.Engine startWallpaper() {
        // Same engine sequence as AppStart, with the service kept so destroyWallpaper() can end
        // it.
        service = Robolectric.buildService(KoiPond_Service.class).create().get();
        WallpaperService.Engine engine = service.onCreateEngine();
        SurfaceHolder holder = engine.getSurfaceHolder();
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 1080, 1920);
        engine.onVisibilityChanged(true);
        // The engine has rendered 100 ms of fake time when it is handed back.
        frames(100);
        return engine;
    }

    /** Lets the wallpaper's frame loop run for this many (fake) milliseconds. */
    protected static void frames(int millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** A finger's touch and release at (x, y). */
    protected static void tap(WallpaperService.Engine engine, int x, int y) {
        // Both events share one timestamp, so the down and the up form an instant tap.
        long now = SystemClock.uptimeMillis();
        engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The toolbar menu of menu_main: share, more apps and rate us. */
    protected static void assertMenuSharesAndOpensStore(Activity activity) {
        // Each click runs the activity's menu handler; getNextStartedActivity() then reads back
        // the intent that click started.
        shadowOf(activity).clickMenuItem(R.id.share_app);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The expected text is the share line followed directly by the store link, with no
        // separator added.
        assertEquals(AppConstants.shareText + AppConstants.appUrl, share.getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(activity).clickMenuItem(R.id.moreapp);
        assertEquals(AppConstants.developerUrl, shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(R.id.rate_us);
        assertEquals(AppConstants.appUrl, shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
