/*
 * Stand-in for the Android support library's android.support.v4.app.FragmentActivity: a framework
 * Activity whose support fragment manager works on the framework's fragment manager. Back first pops
 * that manager's back stack, as the support library's does.
 */
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    /**
     * A new wrapper each call, unlike the support library's single manager.
     */
    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }

    @Override
    public void onBackPressed() {
        if (!getFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }
}
