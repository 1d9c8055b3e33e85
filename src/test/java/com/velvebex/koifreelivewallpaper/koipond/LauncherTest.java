/*
 * Checks Main_Activity: the set-wallpaper button opens a live wallpaper preview for
 * KoiPond_Service or falls back to the system chooser, the settings and rate buttons, the rating
 * prompt on even launches, the toolbar menu, back and home leading to ExitActivity, and the ad
 * banner against network state. Launch counts and the rating flag are kept through
 * PreferenceHelper, so every launch in one test advances the same count.
 */
package com.velvebex.koifreelivewallpaper.koipond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.view.View;

import com.velvebex.koifreelivewallpaper.PondTestCase;
import com.velvebex.koifreelivewallpaper.R;
import com.velvebex.koifreelivewallpaper.settings.KoiPond_Settings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class LauncherTest extends PondTestCase {

    private static Main_Activity launch() {
        return Robolectric.buildActivity(Main_Activity.class).setup().get();
    }

    /**
     * Returns the intent the click started, or null when none was recorded, as when the start
     * threw under activity checks.
     */
    private static Intent click(Main_Activity main, int id) {
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Clicks the prompt's button; its handler runs on the main looper. */
    private static void answer(AlertDialog prompt, int button) {
        // The button's handler is posted to the main looper, so the looper is idled before
        // anything is checked.
        prompt.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static AlertDialog shownPrompt() {
        // The latest dialog may be one already dismissed, so only a showing dialog counts; null
        // means no prompt is on screen.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void setWallpaperOpensPreviewOfTheService() {
        Main_Activity main = launch();
        Intent intent = click(main, R.id.setwall);
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", intent.getAction());
        assertEquals(new ComponentName(main, KoiPond_Service.class),
                intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void setWallpaperFallsBackToChooserWithToast() {
        Main_Activity main = launch();
        // Only the general chooser resolves, so the preview intent throws.
        ResolveInfo chooser = new ResolveInfo();
        chooser.activityInfo = new ActivityInfo();
        chooser.activityInfo.packageName = "android";
        chooser.activityInfo.name = "Chooser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(
                new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER), chooser);
        // Checks are turned on only after the chooser is registered, so from here any start that
        // nothing resolves throws.
        shadowOf(main.getApplication()).checkActivities(true);
        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, click(main, R.id.setwall).getAction());
        assertEquals("Please select Koi Free Live Wallpaper", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsAndRateButtons() {
        Main_Activity main = launch();
        assertEquals(new ComponentName(main, KoiPond_Settings.class),
                click(main, R.id.settingwallpaper).getComponent());
        assertEquals(AppConstants.appUrl, click(main, R.id.rateapp).getDataString());
        shadowOf(main.getApplication()).checkActivities(true);
        // The second rate tap finds nothing to open the store link, so no intent is recorded and
        // the toast shows instead.
        assertNull(click(main, R.id.rateapp));
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratingPromptOnEvenLaunchesUntilRated() {
        launch();
        // Worked launches: launch 1 shows no prompt and launch 2, the first even one, shows it.
        assertNull(shownPrompt());
        Main_Activity second = launch();
        AlertDialog prompt = shownPrompt();
        answer(prompt, DialogInterface.BUTTON_POSITIVE);
        // YES opens the market details page for the app's own package and sets count.rating to 1.
        assertEquals("market://details?id=" + second.getPackageName(),
                shadowOf(second).getNextStartedActivity().getDataString());
        assertEquals(1, PreferenceHelper.readPreference(second, "count.rating"));
        assertFalse(prompt.isShowing());
        launch();
        launch();
        // Launch 4 is even but already rated, so no prompt; all four launches are counted in
        // count.num.times.
        assertNull(shownPrompt());
        assertEquals(4, PreferenceHelper.readPreference(second, "count.num.times"));
    }

    @Test
    public void ratingPromptLaterOnlyDismisses() {
        launch();
        Main_Activity second = launch();
        // Later only dismisses: nothing is started and count.rating stays 0.
        answer(shownPrompt(), DialogInterface.BUTTON_NEGATIVE);
        assertNull(shownPrompt());
        assertNull(shadowOf(second).getNextStartedActivity());
        assertEquals(0, PreferenceHelper.readPreference(second, "count.rating"));
    }

    @Test
    public void toolbarMenuSharesAndOpensStore() {
        Main_Activity main = launch();
        assertMenuSharesAndOpensStore(main);
    }

    @Test
    public void backAndHomeOpenExitAndFinish() {
        Main_Activity back = launch();
        back.onBackPressed();
        Main_Activity home = launch();
        // The home item is the toolbar's up button; it takes the same path as back.
        shadowOf(home).clickMenuItem(android.R.id.home);
        for (Main_Activity main : new Main_Activity[] {back, home}) {
            assertEquals(new ComponentName(main, ExitActivity.class),
                    shadowOf(main).getNextStartedActivity().getComponent());
            assertTrue(main.isFinishing());
        }
    }

    @Test
    public void bannerHiddenOnlyWithoutNetwork() {
        // By default an active network is reported and the banner shows; the launch after the
        // network info is cleared hides it with GONE, not INVISIBLE.
        assertEquals(View.VISIBLE, launch().findViewById(R.id.ad_view).getVisibility());
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(View.GONE, launch().findViewById(R.id.ad_view).getVisibility());
    }
}
