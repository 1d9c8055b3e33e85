/*
 * Stand-in for the Android support library's android.support.v7.app.ActionBar: the framework
 * android.app.ActionBar under the calls the app makes.
 */
package android.support.v7.app;

public class ActionBar {
    private final android.app.ActionBar actionBar;

    ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setTitle(CharSequence title) {
        actionBar.setTitle(title);
    }

    public void setDisplayShowTitleEnabled(boolean showTitle) {
        actionBar.setDisplayShowTitleEnabled(showTitle);
    }

    public void setElevation(float elevation) {
        actionBar.setElevation(elevation);
    }
}
