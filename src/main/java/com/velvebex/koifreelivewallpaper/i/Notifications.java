package com.velvebex.koifreelivewallpaper.i;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.velvebex.koifreelivewallpaper.R;
import com.velvebex.koifreelivewallpaper.koipond.Koi_Pond_Application;

/**
 * Short messages to the user, shown as toasts on the main thread
 */
public final class Notifications {

    public enum Type {
        BAITS_EXHAUSTED(R.string.baits_exhausted_hint);

        // message string resource
        private final int messageId;

        Type(int messageId) {
            this.messageId = messageId;
        }
    }

    private static Notifications instance;

    private Notifications() {
    }

    public static Notifications getInstance() {
        if (instance == null) {
            instance = new Notifications();
        }
        return instance;
    }

    /**
     * Show a notification; callable from the render thread
     */
    public void show(final Type type) {
        // Toasts need a thread with a looper; posting to the main looper lets any thread call
        // this. Each call queues one toast.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Koi_Pond_Application.getAppContext(), type.messageId,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }
}
