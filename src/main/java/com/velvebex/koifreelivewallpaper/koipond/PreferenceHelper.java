/*
 * Reads and writes integer values by key in the app's default SharedPreferences.
 */
package com.velvebex.koifreelivewallpaper.koipond;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceHelper {

    public static int readPreference(Context context, String key) {
        int number;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A key that was never written yields 0.
        number = preferences.getInt(key, 0);

        return number;
    }

    public static int writePreference(Context context, String key, int number) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // apply updates memory at once and writes to disk later, so a following readPreference
        // sees the new value; the argument is then returned unchanged.
        preferences.edit().putInt(key, number).apply();

        return number;
    }
}
