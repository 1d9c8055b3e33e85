/*
 * Stores the application context in a static field during onCreate, so getAppContext() returns it
 * afterwards and null before.
 */
package com.velvebex.koifreelivewallpaper.koipond;

import android.app.Application;
import android.content.Context;

public class Koi_Pond_Application extends Application {
    private static Context appContext;
    public static Context getAppContext() {
        return appContext;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }
}
