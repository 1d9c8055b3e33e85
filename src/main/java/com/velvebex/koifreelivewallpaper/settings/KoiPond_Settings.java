/*
 * Settings activity that hosts its screens as fragments inside one FrameLayout built in code.
 * onCreate creates the preferences, theme-list and koi catalog fragments but adds only the
 * preferences one. showFragments then swaps screens by hiding the current one and adding the next
 * on the back stack. Activity results go to the preferences fragment, and the native layer is
 * initialised on each start.
 */
package com.velvebex.koifreelivewallpaper.settings;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.ist.lwp.koipond.natives.KoiNative;

public class KoiPond_Settings extends FragmentActivity
{
    /**
     * Read by the editor dialog to decide whether to apply the custom font to its text.
     */
    public static boolean FONTS_ENABLED = true;
    String androidId;

    KoiCustomSettingsFragment catalog;
    SettingsFragment preferences;
    ThemeListFragment background;

    /**
     * The title is set from API 11 on and the icon only from API 14. Errors from either call are
     * printed and ignored, which leaves the action bar as it was.
     */
    @SuppressLint("NewApi")
    void setTitleAndIcon(int stringId, int drawableId){

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

            // Put the application name and icon in the action bar.
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {

                try {
                    actionBar.setTitle(stringId);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        actionBar.setIcon(drawableId);
                    }
                }
                catch (OutOfMemoryError e) { e.printStackTrace();}
                catch (ArrayIndexOutOfBoundsException e) { e.printStackTrace();}
                catch (ActivityNotFoundException e) { e.printStackTrace();}
                catch (Resources.NotFoundException e) { e.printStackTrace();}
                catch (NullPointerException e) { e.printStackTrace();}
                catch (StackOverflowError e) { e.printStackTrace();}
                catch (IllegalArgumentException e) { e.printStackTrace();}
            }
        }
    }

    /**
     * The target fragment must not already be added. Back navigation pops this transaction, which
     * removes the new fragment and shows the hidden one again.
     */
    public void showFragments(Fragment from, Fragment to) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.hide(from);
        // This container ID must match the one given to the frame in onCreate.
        ft.add(10101010, to);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs before onCreate has finished only if the activity is recreated. Otherwise
        // preferences is set by then.
        preferences.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Fragments are not restored from a saved state: each create adds its own preferences.
        super.onCreate(null);
        preferences = new SettingsFragment();
        background = new ThemeListFragment();
        catalog = new KoiCustomSettingsFragment();

        FrameLayout frame = new FrameLayout(this);
        // This fixed ID is the container that both onCreate and showFragments add fragments to.
        frame.setId(10101010);
        setContentView(frame);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(10101010, preferences);
        ft.commit();

        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, including a return from the background, not just the first time.
        KoiNative.init();
    }
}
