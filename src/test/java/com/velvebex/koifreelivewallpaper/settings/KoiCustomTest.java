/*
 * Checks the custom koi catalog opened from the settings screen: adding koi through
 * KoiEditorDialog up to the pond's limit of 15, and editing and deleting the one stored koi. Each
 * change is checked in three places: PondManager's current pond, the KOISET entry in PrefsStore
 * and the list adapter. openCatalog stores one koi before it opens KoiPond_Settings, so every test
 * starts with one row.
 */
package com.velvebex.koifreelivewallpaper.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.velvebex.koifreelivewallpaper.PondTestCase;
import com.velvebex.koifreelivewallpaper.R;
import com.velvebex.koifreelivewallpaper.b.PrefsStore;
import com.velvebex.koifreelivewallpaper.d.Koi;
import com.velvebex.koifreelivewallpaper.d.PondArea;
import com.velvebex.koifreelivewallpaper.d.PondManager;
import com.velvebex.koifreelivewallpaper.i.AppSettings.SettingKey;
import com.velvebex.koifreelivewallpaper.uiwidgets.wheel.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class KoiCustomTest extends PondTestCase {
    /**
     * Set again by openCatalog before each test.
     */
    private KoiPond_Settings activity;
    private ListView list;

    /** One stored koi, then the catalog opened from its settings entry. */
    @Before
    public void openCatalog() {
        PrefsStore.getInstance().putStringSet(SettingKey.KOISET.toString(),
                new LinkedHashSet<>(Arrays.asList("5|KOIB1|SMALL|0")));
        activity = SettingsTest.open();
        SettingsTest.click(activity, R.string.pref_key_koi_custom);
        // The catalog fragment's list of koi rows.
        list = activity.catalog.getView().findViewById(R.id.koi_listview);
    }

    private static LinkedHashSet<String> storedKoi() {
        // The stored KOISET set, or PondArea.emptySet when nothing is stored.
        return PrefsStore.getInstance().getStringSet(SettingKey.KOISET.toString(), PondArea.emptySet);
    }

    private static KoiEditorDialog editor() {
        // The editor is shown through the main looper, so it is idled before the latest dialog is
        // taken.
        ShadowLooper.idleMainLooper();
        return (KoiEditorDialog) ShadowDialog.getLatestDialog();
    }

    private static void drag(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Sends one touch at the view's horizontal centre and height y; a down, move and up in
        // turn make a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.getWidth() / 2f, y, 0));
    }

    @Test
    public void addsKoiUpToTheLimit() {
        assertEquals(1, list.getAdapter().getCount());
        activity.catalog.getView().findViewById(R.id.addButton).performClick();
        KoiEditorDialog dialog = editor();
        // A new koi defaults to KOIA2 at MEDIUM size.
        assertEquals("KOIA2", dialog.getSelectedSpecies());
        assertEquals(Koi.Size.MEDIUM, dialog.getSelectedSize());
        dialog.findViewById(R.id.confirmButton).performClick();

        PondArea pond = PondManager.getInstance().getCurrent();
        assertEquals(2, pond.getKois().size());
        Koi added = pond.getKois().get(1);
        assertEquals("KOIA2", added.variant);
        assertEquals(Koi.Size.MEDIUM, added.size);
        assertTrue(storedKoi().contains(added.toString()));
        assertEquals(2, list.getAdapter().getCount());
        assertFalse(dialog.isShowing());

        // The pond is filled to 15 directly through addKoi, without the dialog, so the next add
        // tap hits the limit.
        while (pond.getKois().size() < 15) {
            pond.addKoi(new Koi());
        }
        activity.catalog.getView().findViewById(R.id.addButton).performClick();
        // At the limit, the add button shows a toast instead of opening the editor.
        assertEquals("The pond holds at most 15 koi", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void editsAndDeletesAKoi() {
        Koi koi = PondManager.getInstance().getCurrent().getKois().get(0);
        list.performItemClick(list.getChildAt(0), 0, 0);
        KoiEditorDialog dialog = editor();
        assertEquals("KOIB1", dialog.getSelectedSpecies());
        assertEquals(Koi.Size.SMALL, dialog.getSelectedSize());

        // Up by one item height: the next species.
        WheelView species = dialog.findViewById(R.id.speciesWheel);
        // The wheel shows three items, so one item is a third of its height, and the drag starts
        // at its centre.
        float itemHeight = species.getHeight() / 3f;
        float y = species.getHeight() / 2f;
        drag(species, MotionEvent.ACTION_DOWN, y);
        drag(species, MotionEvent.ACTION_MOVE, y - itemHeight);
        drag(species, MotionEvent.ACTION_UP, y - itemHeight);
        // Size index 2 selects BIG, as the asserts below show.
        dialog.setSelection(species.getCurrentItem(), 2);
        dialog.findViewById(R.id.confirmButton).performClick();
        assertEquals("KOIB2", koi.variant);
        assertEquals(Koi.Size.BIG, koi.size);
        // The edit rewrites the one stored entry and keeps id 5.
        assertEquals(new LinkedHashSet<>(Arrays.asList("5|KOIB2|BIG|0")), storedKoi());

        activity.catalog.getView().findViewById(R.id.deleteButton).performClick();
        ShadowLooper.idleMainLooper();
        View deleteArea = list.getChildAt(0).findViewById(R.id.deleteArea);
        // The delete button reveals a delete area with the word "Delete" in each row.
        assertEquals(View.VISIBLE, deleteArea.getVisibility());
        ArrayList<View> word = new ArrayList<>();
        deleteArea.findViewsWithText(word, "Delete", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, word.size());
        deleteArea.performClick();
        // In this confirm dialog, BUTTON_NEGATIVE carries out the delete; its handler runs after
        // the looper is idled.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(PondManager.getInstance().getCurrent().getKois().isEmpty());
        assertTrue(storedKoi().isEmpty());
        assertEquals(0, list.getAdapter().getCount());
    }
}
