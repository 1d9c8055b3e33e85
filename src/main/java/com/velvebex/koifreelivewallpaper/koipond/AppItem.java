package com.velvebex.koifreelivewallpaper.koipond;

/**
 * One tile of the exit screen's grid: an app's icon, name and store page
 */
public class AppItem {
    private final int iconResId;
    private final String name;
    private final String storeUrl;

    /**
     * Values are stored as given, with no check for null or a valid resource id.
     */
    public AppItem(int iconResId, String name, String storeUrl) {
        this.iconResId = iconResId;
        this.name = name;
        this.storeUrl = storeUrl;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getName() {
        return name;
    }

    public String getStoreUrl() {
        return storeUrl;
    }
}
