package com.velvebex.koifreelivewallpaper.settings;

/**
 * Display data for one theme entry; thumbnailId is its thumbnail's drawable resource id.
 */
class ThemeItem {
    int thumbnailId;
    String title, description;
    ItemState state;
}
