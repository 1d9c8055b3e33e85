package com.velvebex.koifreelivewallpaper.settings;

/**
 * Display data for one theme entry; order gives its position in the list.
 */
class ThemeItem {
    int order;
    String title, description;
    ItemState state;
}
