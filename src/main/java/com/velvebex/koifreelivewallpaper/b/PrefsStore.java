/*
 * Reads and writes app settings in the default SharedPreferences of the application context,
 * committing every write at once. String sets are stored as a JSON array string under one key, so
 * putStringSet and getStringSet work as a pair, and LinkedHashSet keeps insertion order through
 * the round trip. One shared instance comes from getInstance, and dispose drops it so the next
 * getInstance builds a new one.
 */
package com.velvebex.koifreelivewallpaper.b;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

import com.badlogic.gdx.utils.Disposable;
import com.velvebex.koifreelivewallpaper.koipond.Koi_Pond_Application;

import java.util.LinkedHashSet;

import org.json.JSONArray;
import org.json.JSONException;

public class PrefsStore implements Disposable {
    private SharedPreferences prefs;
    private static PrefsStore instance = null;

    public PrefsStore() {
        prefs = PreferenceManager.getDefaultSharedPreferences(Koi_Pond_Application.getAppContext());
    }

    /**
     * Creates the store lazily on first call; after dispose the next call builds a fresh one over
     * the same preferences.
     */
    public static PrefsStore getInstance() {
        if (instance == null) {
            instance = new PrefsStore();
        }
        return instance;
    }

    public int getInt(String string, int defValue) {
        return prefs.getInt(string, defValue);
    }

    public String getString(String string, String defValue) {
        return prefs.getString(string, defValue);
    }

    /**
     * A null set deletes the key rather than storing an empty array, so a later getStringSet
     * returns its default.
     */
    public void putStringSet(String key, LinkedHashSet<String> strings) {
        Editor editor = prefs.edit();
        if (strings == null) {
            editor.remove(key);
        } else {
            JSONArray arr = new JSONArray(strings);
            editor.putString(key, arr.toString());
        }
        editor.commit();
    }

    @Override
    public void dispose() {
        instance = null;
    }

    public boolean getBoolean(String string, boolean defValue) {
        return prefs.getBoolean(string, defValue);
    }

    /**
     * An absent key yields a copy of defaultSet, so callers may change the result without altering
     * the default; duplicate strings in the stored array collapse into one entry.
     */
    public LinkedHashSet<String> getStringSet(String key, LinkedHashSet<String> defaultSet) {
        String stringSet;
        stringSet = prefs.getString(key, null);
        Editor editor = prefs.edit();
        if (stringSet == null) {
            return new LinkedHashSet<String>(defaultSet);
        } else {
            JSONArray arr;
            try {
                arr = new JSONArray(stringSet);
                LinkedHashSet<String> retSet = new LinkedHashSet<String>();
                for (int i = 0; i < arr.length(); i++) {
                    String stringValue = arr.getString(i);
                    retSet.add(stringValue);
                }
                return retSet;

            } catch (JSONException e) {
                e.printStackTrace();
                // An unparsable value is removed so later reads fall back to the default instead
                // of failing to parse again.
                editor.remove(key).commit();
                return new LinkedHashSet<String>(defaultSet);
            }
        }
    }

    public void putInt(String string, int v) {
        Editor editor = prefs.edit();
        editor.putInt(string, v);
        editor.commit();
    }

    public void putString(String string, String v) {
        Editor editor = prefs.edit();
        editor.putString(string, v);
        editor.commit();
    }

    public void putBoolean(String string, boolean b) {
        Editor editor = prefs.edit();
        editor.putBoolean(string, b);
        editor.commit();
    }
}
