/*
 * Stand-in for the Android support library's android.support.v7.app.AppCompatActivity: a
 * FragmentActivity whose toolbar becomes the framework action bar.
 */
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.widget.Toolbar;

public class AppCompatActivity extends FragmentActivity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /**
     * Never null here, unlike the support library's.
     */
    public ActionBar getSupportActionBar() {
        return new ActionBar(getActionBar());
    }
}
