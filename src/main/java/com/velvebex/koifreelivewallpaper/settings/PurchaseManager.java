package com.velvebex.koifreelivewallpaper.settings;

import com.badlogic.gdx.utils.Disposable;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the billing service's in-app purchases: no store is here, so nothing is owned;
 * only a test's own setOwned call marks an item owned.
 */
public class PurchaseManager implements Disposable {

    /**
     * Told about purchase changes
     */
    public interface PurchaseListener {
    }

    /**
     * The items on sale
     */
    public enum Item {
        UNLIMITED_BAITS, FISH_SCHOOL, GYRO, CUSTOM_BACKGROUND, PREMIUM_THEMES
    }

    private static PurchaseManager instance;

    // items owned; starts empty
    private final Set<Item> owned = EnumSet.noneOf(Item.class);

    private final List<PurchaseListener> listeners = new ArrayList<PurchaseListener>();

    private PurchaseManager() {
    }

    public static PurchaseManager getInstance() {
        if (instance == null) {
            instance = new PurchaseManager();
        }
        return instance;
    }

    /**
     * Mark an item owned; only a test calls this
     */
    public void setOwned(Item item) {
        owned.add(item);
    }

    /**
     * Every check reads the owned set, so before any setOwned call each returns false.
     */
    public boolean isUnlimited() {
        return owned.contains(Item.UNLIMITED_BAITS);
    }

    public boolean isFishSchoolPurchased() {
        return owned.contains(Item.FISH_SCHOOL);
    }

    public boolean isGyroPurchased() {
        return owned.contains(Item.GYRO);
    }

    public boolean isCustomBgPurchased() {
        return owned.contains(Item.CUSTOM_BACKGROUND);
    }

    public boolean isPremiumUnlocked() {
        return owned.contains(Item.PREMIUM_THEMES);
    }

    public void addListener(PurchaseListener listener) {
        // Unlike the other listener lists, the same listener can be added twice here.
        listeners.add(listener);
    }

    public void removeListener(PurchaseListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void dispose() {
        // The owned items go with the dropped instance, so the next one owns nothing.
        instance = null;
    }
}
