/*
 * Stand-in for the support preference fragment that ProGuard renamed com.badlogic.a: a support Fragment
 * that is the framework's android.preference.PreferenceFragment (see android.support.v4.app.Fragment),
 * which binds its preferences to the ListView @android:id/list of the fragment's view.
 */
package com.badlogic;

import android.preference.Preference;
import android.support.v4.app.Fragment;

public abstract class a extends Fragment {

    /** addPreferencesFromResource */
    public void d(int preferencesResId) {
        addPreferencesFromResource(preferencesResId);
    }

    /** findPreference */
    public Preference a(CharSequence key) {
        return findPreference(key);
    }
}
