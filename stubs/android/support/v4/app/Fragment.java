/*
 * Stand-in for the Android support library's android.support.v4.app.Fragment. It extends the framework's
 * android.preference.PreferenceFragment (an android.app.Fragment), so the preference fragment the
 * settings screens extend (android.support.v4.preference.PreferenceFragment) is a support Fragment and a
 * framework preference fragment at once. A subclass that never adds preferences just shows its own view:
 * the framework fragment only binds @android:id/list once preferences are added.
 */
package android.support.v4.app;

import android.preference.PreferenceFragment;

public class Fragment extends PreferenceFragment {
}
