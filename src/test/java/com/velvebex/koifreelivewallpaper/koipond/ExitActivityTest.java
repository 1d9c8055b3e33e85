/*
 * Checks ExitActivity: its yes and no buttons, the two answers of its back dialog, the grid of app
 * tiles that open store pages, and the toolbar menu shared with the launcher. Every yes path
 * broadcasts ACTION_CLOSE and finishes; every no path starts Main_Activity with only
 * FLAG_ACTIVITY_CLEAR_TOP and finishes. Dialog answers run their handlers on the main looper, so
 * the helper idles it before returning.
 */
package com.velvebex.koifreelivewallpaper.koipond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridLayout;
import android.widget.TextView;

import com.velvebex.koifreelivewallpaper.PondTestCase;
import com.velvebex.koifreelivewallpaper.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class ExitActivityTest extends PondTestCase {

    private static ExitActivity launch() {
        // setup drives the activity through create, start and resume, so its views and listeners
        // exist when returned.
        return Robolectric.buildActivity(ExitActivity.class).setup().get();
    }

    /** Answers the back dialog with YES (BUTTON_POSITIVE) or NO. */
    private static ExitActivity answerBack(int button) {
        // Each answer launches a fresh activity, so the button path and the dialog path are
        // checked on separate instances.
        ExitActivity exit = launch();
        exit.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do You Want to Exit ?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        return exit;
    }

    @Test
    public void yesButtonAndBackYesBroadcastCloseAndFinish() {
        ExitActivity button = launch();
        button.findViewById(R.id.yes).performClick();
        ExitActivity dialog = answerBack(DialogInterface.BUTTON_POSITIVE);
        // Both activities share one application, so its broadcast list holds exactly two intents,
        // one from the button and one from the dialog.
        List<Intent> sent = shadowOf(button.getApplication()).getBroadcastIntents();
        assertEquals(2, sent.size());
        for (Intent intent : sent) {
            assertEquals("ACTION_CLOSE", intent.getAction());
        }
        assertTrue(button.isFinishing());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void noButtonAndBackNoReturnToLauncher() {
        ExitActivity button = launch();
        button.findViewById(R.id.no).performClick();
        ExitActivity dialog = answerBack(DialogInterface.BUTTON_NEGATIVE);
        for (ExitActivity exit : new ExitActivity[] {button, dialog}) {
            // getNextStartedActivity takes the intent off the activity's queue, so each instance
            // is checked on its own start.
            Intent intent = shadowOf(exit).getNextStartedActivity();
            assertEquals(new ComponentName(exit, Main_Activity.class), intent.getComponent());
            // Comparing the whole flags value requires CLEAR_TOP and no other flag.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());
            assertTrue(exit.isFinishing());
        }
    }

    @Test
    public void gridListsAppsAndTileOpensItsStorePage() {
        ExitActivity exit = launch();
        RecyclerView recycler = exit.findViewById(R.id.recycler_view);
        // All 62 tiles sit in one GridLayout, the recycler's first child, laid out in 3 columns.
        GridLayout grid = (GridLayout) recycler.getChildAt(0);
        assertEquals(62, grid.getChildCount());
        assertEquals(3, grid.getColumnCount());
        TextView first = grid.getChildAt(0).findViewById(R.id.country_name);
        assertEquals("Aquirium Photo Live Wallpaper", first.getText().toString());
        // Tile 8 looks like tile 4 but links to another app.
        grid.getChildAt(7).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.samplestudio.loadshiva5dlivewallpaper",
                shadowOf(exit).getNextStartedActivity().getDataString());
        // With activity checks on, a start that nothing resolves throws, so the next tile tap
        // takes the path that shows a toast.
        shadowOf(exit.getApplication()).checkActivities(true);
        grid.getChildAt(0).performClick();
        // The toast text begins with a space and is matched exactly.
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toolbarMenuSharesAndOpensStore() {
        ExitActivity exit = launch();
        assertMenuSharesAndOpensStore(exit);
    }
}
