/*
 * Stand-in for the support preference fragment android.support.v4.preference.PreferenceFragment: a
 * support Fragment that is the framework's android.preference.PreferenceFragment (see
 * android.support.v4.app.Fragment), so addPreferencesFromResource and findPreference are the framework's,
 * and the preferences bind to the ListView @android:id/list of the fragment's view.
 */
package android.support.v4.preference;

import android.support.v4.app.Fragment;

public abstract class PreferenceFragment extends Fragment {
}
