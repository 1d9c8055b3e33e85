/*
 * Stand-in for the Android support library's ActionBar, which ProGuard renamed android.support.v7.app.a:
 * the framework android.app.ActionBar under the short names the app calls.
 */
package android.support.v7.app;

import android.app.ActionBar;

public class a {
    private final ActionBar actionBar;

    a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** setTitle */
    public void a(CharSequence title) {
        actionBar.setTitle(title);
    }

    /** setDisplayShowTitleEnabled */
    public void a(boolean showTitle) {
        actionBar.setDisplayShowTitleEnabled(showTitle);
    }

    /** setElevation */
    public void a(float elevation) {
        actionBar.setElevation(elevation);
    }
}
