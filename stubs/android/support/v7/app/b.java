/*
 * Stand-in for the Android support library's AlertDialog, which ProGuard renamed android.support.v7.app.b,
 * with its Builder b.a: the framework android.app.AlertDialog under the short names the app calls.
 */
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class b {
    private final AlertDialog dialog;

    b(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public static class a {
        private final AlertDialog.Builder builder;

        public a(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        /** setTitle */
        public a a(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        /** setMessage */
        public a b(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        /** setIcon */
        public a a(int iconId) {
            builder.setIcon(iconId);
            return this;
        }

        /** setPositiveButton */
        public a b(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        /** setNegativeButton */
        public a a(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        /** create */
        public b b() {
            return new b(builder.create());
        }
    }
}
