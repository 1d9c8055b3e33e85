/*
 * Exercises the background-theme list of the settings activity. Each test opens the settings
 * screen through SettingsTest, clicks the themes preference and reads the rows straight from the
 * list's adapter. The first test seeds a current theme and the custom-background flag in
 * PrefsStore. It then checks the titles, which checkboxes show and are ticked, how a reused row
 * view is restyled, that picking the locked row changes nothing, and that picking an owned row
 * saves the theme and finishes the activity. The second test marks the premium themes owned and
 * expects the locked row's checkbox to appear.
 */
package com.velvebex.koifreelivewallpaper.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.velvebex.koifreelivewallpaper.PondTestCase;
import com.velvebex.koifreelivewallpaper.R;
import com.velvebex.koifreelivewallpaper.b.PrefsStore;
import com.velvebex.koifreelivewallpaper.i.AppSettings;
import com.velvebex.koifreelivewallpaper.i.AppSettings.SettingKey;

import org.junit.Test;

public class ThemeListTest extends PondTestCase {

    /**
     * The list is looked up in the background fragment's view, so the click on the themes
     * preference must have shown that fragment first.
     */
    private static ListView openThemes(KoiPond_Settings activity) {
        SettingsTest.click(activity, R.string.pref_key_themes_bg);
        return activity.background.getView().findViewById(R.id.themes_listview);
    }

    private static CheckBox checkBox(ListView list, int row) {
        // Builds a fresh row view with no convertView, so the checkbox reflects what the adapter
        // binds now rather than a recycled view's leftovers.
        return list.getAdapter().getView(row, null, list).findViewById(R.id.checkbox);
    }

    private static void pick(ListView list, int row) {
        // Passes the row index as both position and id, together with a newly built view for that
        // row.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    @Test
    public void listsThemesAndPicksAnOwnedOne() {
        PrefsStore store = PrefsStore.getInstance();
        store.putString(SettingKey.CURRENTTHEME.toString(), "Lotus");
        store.putBoolean(SettingKey.CUSTOMBGENABLE.toString(), true);
        KoiPond_Settings activity = SettingsTest.open();
        ListView list = openThemes(activity);

        // Stored theme values are short names such as "Lotus" and "Stone", while the rows show
        // full titles, so "Lotus Lake" at row 2 is the one expected to be ticked.
        String[] titles = {"Forest Pond", "Stone Garden", "Lotus Lake", "Night Pond"};
        assertEquals(titles.length, list.getAdapter().getCount());
        for (int row = 0; row < titles.length; row++) {
            View view = list.getAdapter().getView(row, null, list);
            assertEquals(titles[row], ((TextView) view.findViewById(R.id.backgroundTitle)).getText().toString());
            CheckBox box = view.findViewById(R.id.checkbox);
            // Night is locked: its checkbox stays hidden.
            assertEquals(row == 3 ? View.GONE : View.VISIBLE, box.getVisibility());
            assertEquals(row == 2, box.isChecked());
        }
        // An owned row's view reused for the locked theme looks locked again.
        View reused = list.getAdapter().getView(3, list.getAdapter().getView(0, null, list), list);
        assertEquals(View.GONE, reused.findViewById(R.id.checkbox).getVisibility());
        // The locked look also includes grey title text, rgb(158, 158, 158), so the adapter has to
        // reset the colour as well as the checkbox visibility.
        assertEquals(Color.rgb(158, 158, 158), ((TextView) reused.findViewById(R.id.backgroundTitle)).getCurrentTextColor());

        // Picking the locked row keeps the stored theme at "Lotus" and leaves the activity open.
        pick(list, 3);
        assertEquals("Lotus", store.getString(SettingKey.CURRENTTHEME.toString(), null));
        assertFalse(activity.isFinishing());

        // An owned row writes the theme to PrefsStore and to the AppSettings singleton. It also
        // stores the custom background as off and finishes the settings activity.
        pick(list, 1);
        assertEquals("Stone", store.getString(SettingKey.CURRENTTHEME.toString(), null));
        assertEquals("Stone", AppSettings.getInstance().currentTheme);
        assertFalse(store.getBoolean(SettingKey.CUSTOMBGENABLE.toString(), true));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void premiumUnlocksTheLockedTheme() {
        // With the premium item owned, row 3's checkbox is shown but still unticked.
        PurchaseManager.getInstance().setOwned(PurchaseManager.Item.PREMIUM_THEMES);
        ListView list = openThemes(SettingsTest.open());
        assertEquals(View.VISIBLE, checkBox(list, 3).getVisibility());
        assertFalse(checkBox(list, 3).isChecked());
    }
}
