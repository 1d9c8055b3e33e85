/*
 * Checks KoiPond_Settings against PrefsStore, AppSettings and a running wallpaper: checkbox
 * toggles, the power saver list, the share and rate rows, the reset dialog, picking and cropping a
 * custom background, and the school and gyro rows that stay locked until bought. The open and
 * click helpers are also used by KoiCustomTest. Writes are checked by reading PrefsStore directly,
 * and what the renderer sees by reading AppSettings fields and the last created native objects.
 */
package com.velvebex.koifreelivewallpaper.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.badlogic.gdx.graphics.Texture;
import com.ist.lwp.koipond.natives.NativeEffects;
import com.ist.lwp.koipond.natives.NativeRenderer;
import com.ist.lwp.koipond.natives.NativeSchool;
import com.soundcloud.android.crop.CropImageActivity;
import com.velvebex.koifreelivewallpaper.PondTestCase;
import com.velvebex.koifreelivewallpaper.R;
import com.velvebex.koifreelivewallpaper.assets.TextureLoader;
import com.velvebex.koifreelivewallpaper.b.PrefsStore;
import com.velvebex.koifreelivewallpaper.i.AppSettings;
import com.velvebex.koifreelivewallpaper.i.AppSettings.SettingKey;
import com.velvebex.koifreelivewallpaper.koipond.AppConstants;
import com.velvebex.koifreelivewallpaper.settings.PurchaseManager.Item;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends PondTestCase {
    private PrefsStore store;

    @Before
    public void setStore() {
        // Fetched in each test's setup, so every test uses the store instance current when it
        // starts.
        store = PrefsStore.getInstance();
    }

    static KoiPond_Settings open() {
        return Robolectric.buildActivity(KoiPond_Settings.class).setup().get();
    }

    /** The position of the preference row with this key. */
    private static int position(KoiPond_Settings activity, ListAdapter adapter, int keyRes) {
        String key = activity.getString(keyRes);
        // Items that are not a Preference are skipped; a missing key fails with the key named in
        // the error.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof Preference && key.equals(((Preference) adapter.getItem(i)).getKey())) {
                return i;
            }
        }
        throw new AssertionError("no row " + key);
    }

    /** A user's tap on the preference row with this key. */
    static void click(KoiPond_Settings activity, int keyRes) {
        ListView list = activity.preferences.getView().findViewById(android.R.id.list);
        int i = position(activity, list.getAdapter(), keyRes);
        // The row is built fresh from the adapter rather than taken from the list's children, so a
        // row off screen can be clicked too; idling then runs posted work, such as opening a
        // dialog.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
        ShadowLooper.idleMainLooper();
    }

    /** The widget the preference row with this key shows. */
    private static View widget(KoiPond_Settings activity, int keyRes) {
        ListView list = activity.preferences.getView().findViewById(android.R.id.list);
        View row = list.getAdapter().getView(position(activity, list.getAdapter(), keyRes), null, list);
        // The first child of the widget frame is the row's checkbox, or the "Locked" text for a
        // row not yet bought.
        return ((ViewGroup) row.findViewById(android.R.id.widget_frame)).getChildAt(0);
    }

    static CheckBoxPreference box(KoiPond_Settings activity, int keyRes) {
        // Reads the Preference object's checked state, not the row's widget.
        return (CheckBoxPreference) activity.preferences.findPreference(activity.getString(keyRes));
    }

    private boolean stored(SettingKey key) {
        // A key that was never stored reads as false.
        return store.getBoolean(key.toString(), false);
    }

    @Test
    public void togglesStartFromSettingsAndStoreClicks() {
        store.putBoolean(SettingKey.SHOWREFLECTION.toString(), true);
        startWallpaper();
        // Rain is on by default and reflection was stored on, so the running effects start with
        // both.
        assertTrue(NativeEffects.last.rain && NativeEffects.last.reflection);
        KoiPond_Settings activity = open();
        int[] keys = {R.string.pref_key_environment_floatage, R.string.pref_key_environment_reflection,
                R.string.pref_key_environment_rain, R.string.pref_key_koi_feeds};
        for (int key : keys) {
            // Each of the four boxes starts checked, and one tap unchecks it.
            assertTrue(box(activity, key).isChecked());
            click(activity, key);
            assertFalse(box(activity, key).isChecked());
        }
        for (SettingKey key : new SettingKey[] {SettingKey.SHOWFLOATAGE, SettingKey.SHOWREFLECTION,
                SettingKey.RAINYMODE, SettingKey.FEEDKOI}) {
            // The default passed is true, so only a stored false passes.
            assertFalse(store.getBoolean(key.toString(), true));
        }
        AppSettings s = AppSettings.getInstance();
        assertFalse(s.showFloatage || s.showReflection || s.rainyMode || s.feedKoi);
        // the running wallpaper's effects follow
        assertFalse(NativeEffects.last.rain || NativeEffects.last.reflection);
    }

    @Test
    public void powerSaverReachesRunningWallpaper() {
        startWallpaper();
        KoiPond_Settings activity = open();
        ListPreference power = (ListPreference) activity.preferences.findPreference(activity.getString(R.string.pref_key_device_power));
        // The listener returns false, so the framework does not save the value, yet the store and
        // the list value both show "2": the listener stores it itself.
        assertFalse(power.getOnPreferenceChangeListener().onPreferenceChange(power, "2"));
        assertEquals("2", store.getString(SettingKey.POWERSAVER.toString(), null));
        assertEquals("2", power.getValue());
        // Worked rates: POWERSAVER "2" gives 20 fps, "1" gives 30 and "0" gives 60.
        assertEquals(20, AppSettings.getInstance().frameRate);
        assertEquals(20, NativeSchool.last.frameRate);
        // FrameTimer now sleeps out 50 ms frames (30 fps would be 33 ms): the second frame shows it.
        frames(16);
        long start = System.nanoTime();
        // 45 ms is less than one 50 ms frame, so the check passes once any frame waits its full
        // length.
        frames(16);
        assertTrue((System.nanoTime() - start) / 1000000 >= 45);
    }

    @Test
    public void shareAndRateStartTheirIntents() {
        KoiPond_Settings activity = open();
        click(activity, R.string.pref_key_social_share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Share and rate both use AppConstants.appUrl, as the shared text and as the view data.
        assertEquals(AppConstants.appUrl, share.getStringExtra(Intent.EXTRA_TEXT));
        click(activity, R.string.pref_key_social_rate);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(AppConstants.appUrl), rate.getData());
    }

    @Test
    public void resetAfterConfirmOnly() throws Exception {
        // The first three reset to on, the others to off; each starts the other way.
        SettingKey[] keys = {SettingKey.FEEDKOI, SettingKey.SHOWFLOATAGE, SettingKey.RAINYMODE,
                SettingKey.SHOWREFLECTION, SettingKey.SHOWSCHOOL, SettingKey.GYROENABLE,
                SettingKey.CUSTOMBGENABLE, SettingKey.CUSTOMBGLOADED};
        int[] boxes = {R.string.pref_key_koi_feeds, R.string.pref_key_environment_floatage,
                R.string.pref_key_environment_rain, R.string.pref_key_environment_reflection,
                R.string.pref_key_environment_fish_school_iab, R.string.pref_key_device_gsensor_iab};
        // Index 3 and up are stored true and the first three false, so every key starts the other
        // way from its reset value; boxes has six entries, one for each of the first six keys.
        for (int i = 0; i < keys.length; i++) {
            store.putBoolean(keys[i].toString(), i >= 3);
        }
        store.putString(SettingKey.CURRENTTHEME.toString(), "Lotus");
        store.putString(SettingKey.POWERSAVER.toString(), "2");
        // Both rows are bought, so they show checkboxes whose state the loop below can read.
        PurchaseManager.getInstance().setOwned(Item.FISH_SCHOOL);
        PurchaseManager.getInstance().setOwned(Item.GYRO);
        startWallpaper();
        KoiPond_Settings activity = open();
        File bg = new File(activity.getFilesDir(), "koipond_custom_bg.png");
        // An empty custom background file: Cancel must keep it and Confirm must delete it.
        new FileOutputStream(bg).close();

        click(activity, R.string.pref_key_system_reset);
        // In this dialog BUTTON_POSITIVE is labelled Cancel and BUTTON_NEGATIVE Confirm; the
        // labels are asserted with the buttons.
        Button cancel = ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Cancel", cancel.getText().toString());
        cancel.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(bg.exists());
        assertTrue(stored(SettingKey.SHOWREFLECTION));
        assertEquals("Lotus", AppSettings.getInstance().currentTheme);

        click(activity, R.string.pref_key_system_reset);
        Button confirm = ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Confirm", confirm.getText().toString());
        confirm.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Settings have been reset", ShadowToast.getTextOfLatestToast());
        assertFalse(bg.exists());
        for (int i = 0; i < keys.length; i++) {
            // The default passed is the opposite of the expected value, so a key the reset did not
            // write fails.
            assertEquals(keys[i].toString(), i < 3, store.getBoolean(keys[i].toString(), i >= 3));
            if (i < boxes.length) {
                assertEquals(i < 3, box(activity, boxes[i]).isChecked());
            }
        }
        assertEquals("Forest", store.getString(SettingKey.CURRENTTHEME.toString(), null));
        // POWERSAVER is reset to "1", so the frame rate returns to 30.
        assertEquals("1", store.getString(SettingKey.POWERSAVER.toString(), null));
        assertEquals("1", ((ListPreference) activity.preferences.findPreference(activity.getString(R.string.pref_key_device_power))).getValue());
        AppSettings s = AppSettings.getInstance();
        assertEquals("Forest", s.currentTheme);
        assertEquals(30, s.frameRate);
        assertTrue(s.feedKoi && s.showFloatage && s.rainyMode);
        assertFalse(s.customBackground || s.showReflection || s.showSchool || s.gyroEnabled);

        // the reset pond still tells the running wallpaper of a koi added in Custom Koi
        click(activity, R.string.pref_key_koi_custom);
        activity.catalog.getView().findViewById(R.id.addButton).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton).performClick();
        // After the reset, one koi added through the catalog reaches the running wallpaper's
        // renderer.
        assertEquals(1, NativeRenderer.last.variants.size());
    }

    @Test
    public void customBackgroundIsPickedCroppedAndEnabledOnlyWhenBought() {
        WallpaperService.Engine engine = startWallpaper();
        KoiPond_Settings activity = open();
        click(activity, R.string.pref_key_themes_bg_custom_imagepicker);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The picker row starts ACTION_GET_CONTENT for a result, with request code 9162.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals(9162, pick.requestCode);

        Uri image = Uri.fromFile(new File(activity.getCacheDir(), "picked.png"));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        // The picked image URI goes on to CropImageActivity, with request code 6709.
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(image, crop.intent.getData());
        assertEquals(6709, crop.requestCode);

        // An OK crop result with null data is enough to store CUSTOMBGLOADED.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, null);
        assertTrue(stored(SettingKey.CUSTOMBGLOADED));

        // Not bought: the checkbox ticks but nothing is stored.
        click(activity, R.string.pref_key_themes_bg_custom_iab);
        assertTrue(box(activity, R.string.pref_key_themes_bg_custom_iab).isChecked());
        assertFalse(stored(SettingKey.CUSTOMBGENABLE));
        PurchaseManager.getInstance().setOwned(Item.CUSTOM_BACKGROUND);
        // The box was already ticked, so the first tap after buying unticks it and the second
        // ticks it again and stores true.
        click(activity, R.string.pref_key_themes_bg_custom_iab);
        click(activity, R.string.pref_key_themes_bg_custom_iab);
        assertTrue(stored(SettingKey.CUSTOMBGENABLE));
        assertTrue(AppSettings.getInstance().customBackground);

        // A second image cropped while it shows: the backdrop reloads when the wallpaper returns.
        engine.onVisibilityChanged(false);
        engine.onVisibilityChanged(true);
        frames(20);
        // The backdrop loaded by the frames after showing, kept to compare with the reload.
        Texture shown = TextureLoader.getInstance().get("BG");
        engine.onVisibilityChanged(false);
        // A second crop result arrives while the wallpaper is hidden, so the frames after it shows
        // again load a new texture under "BG".
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, null);
        engine.onVisibilityChanged(true);
        frames(20);
        assertNotSame(shown, TextureLoader.getInstance().get("BG"));
    }

    @Test
    public void schoolAndGyroShowSavedStateOnlyWhenBought() {
        store.putBoolean(SettingKey.SHOWSCHOOL.toString(), true);
        // The controller is kept so the screen can be paused, resumed and recreated.
        ActivityController<KoiPond_Settings> controller = Robolectric.buildActivity(KoiPond_Settings.class).setup();
        KoiPond_Settings activity = controller.get();
        int school = R.string.pref_key_environment_fish_school_iab;
        int gyro = R.string.pref_key_device_gsensor_iab;
        // Not bought: locked, with no checkbox to tick, even after a tap.
        for (int key : new int[] {school, gyro}) {
            click(activity, key);
            // A locked row shows "Locked" text instead of a checkbox, and a tap leaves it locked.
            assertEquals("Locked", ((TextView) widget(activity, key)).getText().toString());
        }
        PurchaseManager.getInstance().setOwned(Item.FISH_SCHOOL);
        PurchaseManager.getInstance().setOwned(Item.GYRO);
        // Bought while the screen was away: it shows their saved state when it returns.
        controller.pause().resume();
        // SHOWSCHOOL was stored true, so its box is ticked; gyro was never stored, so its box is
        // empty.
        assertTrue(((CheckBox) widget(activity, school)).isChecked());
        assertFalse(((CheckBox) widget(activity, gyro)).isChecked());
        // A rotation rebuilds the screen with one preferences fragment, which shows them too.
        activity = controller.recreate().get();
        // The recreated activity holds exactly one fragment, the preferences fragment.
        assertEquals(Collections.singletonList(activity.preferences), activity.getFragmentManager().getFragments());
        assertTrue(((CheckBox) widget(activity, school)).isChecked());
    }
}
