/*
 * Starts the app under Robolectric. It builds the launcher activity and prints the text of its
 * shown text views. It then creates the wallpaper service and engine, runs the engine through the
 * host's lifecycle calls, and idles the main looper so frames render. After two taps it prints
 * frame, koi and bait counts, then tears everything down.
 */
package com.velvebex.koifreelivewallpaper;

import android.graphics.PixelFormat;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ist.lwp.koipond.natives.NativeRenderer;
import com.ist.lwp.koipond.natives.NativeView;
import com.ist.lwp.koipond.natives.Pond;
import com.velvebex.koifreelivewallpaper.d.BaitCounter;
import com.velvebex.koifreelivewallpaper.koipond.KoiPond_Service;
import com.velvebex.koifreelivewallpaper.koipond.Main_Activity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start, with Robolectric as the Android host: launches the launcher activity as the
 * launcher does, then binds the live wallpaper as the system's wallpaper host does, and prints what
 * each shows. Run by the README's start command (not part of the test run).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        Main_Activity main = Robolectric.buildActivity(Main_Activity.class).setup().get();
        StringBuilder texts = new StringBuilder();
        // Walks the decor view depth-first, so the texts print in view-tree order.
        collectTexts(main.getWindow().getDecorView(), texts);
        System.out.println("Launcher screen: " + texts);

        KoiPond_Service service = Robolectric.buildService(KoiPond_Service.class).create().get();
        WallpaperService.Engine engine = service.onCreateEngine();
        // The engine is created, given a surface, sized to 1080 x 1920 and made visible, in that
        // order.
        engine.onCreate(engine.getSurfaceHolder());
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 1080, 1920);
        engine.onVisibilityChanged(true);
        // Three fake seconds on the main looper let the frame loop run before any touch.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Each tap is a down and an up at (500, 900) with the same timestamp.
        for (int tap = 0; tap < 2; tap++) {
            long now = SystemClock.uptimeMillis();
            engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 500, 900, 0));
            engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 500, 900, 0));
        }
        // Another 100 ms lets frames after the taps render before the counts are read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        System.out.println("Wallpaper: " + NativeView.last.frames + " frames rendered, koi held "
                + NativeRenderer.last.variants + ", baits dropped " + Pond.last.baits
                + ", baits left " + BaitCounter.getInstance().getBaits());
        // Teardown runs in the reverse order of startup: hidden, engine destroyed, then service
        // destroyed.
        engine.onVisibilityChanged(false);
        engine.onDestroy();
        service.onDestroy();
    }

    private static void collectTexts(View view, StringBuilder out) {
        // isShown skips a text view that is hidden itself or through any ancestor.
        if (view instanceof TextView && view.isShown()) {
            out.append('[').append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
