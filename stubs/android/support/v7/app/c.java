/*
 * Stand-in for the Android support library's AppCompatActivity, which ProGuard renamed
 * android.support.v7.app.c: a FragmentActivity whose toolbar becomes the framework action bar.
 */
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.widget.Toolbar;

public class c extends FragmentActivity {

    /** setSupportActionBar */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** getSupportActionBar */
    public a g() {
        return new a(getActionBar());
    }
}
