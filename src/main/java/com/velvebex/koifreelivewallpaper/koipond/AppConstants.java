/*
 * Holds app-wide static values: the font asset and its loaded Typeface, store links, and the share
 * message.
 */
package com.velvebex.koifreelivewallpaper.koipond;

import android.graphics.Typeface;

public class AppConstants {

    /**
     * Null until ExitActivity.onCreate loads it; GridAdapter reads it for each tile.
     */
    public  static Typeface font;
    public static String fontFileName = "FallingSky.otf";

    public static   String developerUrl="https://play.google.com/store/apps/developer?id=Sample%20Studio&hl=en";
    public static   String appUrl="https://play.google.com/store/apps/details?id=com.samplestudio.koifreelivewallpaper";

    public static String shareText="Hey! Check Out Koi Free Live Wallpaper;Colorful fish and beautiful backgrounds make Koi Live Wallpaper better than the real thing!.";
}
