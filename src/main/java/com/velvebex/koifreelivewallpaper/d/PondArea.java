package com.velvebex.koifreelivewallpaper.d;

import com.badlogic.gdx.utils.Disposable;
import com.velvebex.koifreelivewallpaper.b.PrefsStore;
import com.velvebex.koifreelivewallpaper.i.AppSettings;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The koi of one pond, loaded from the stored KOISET entries
 */
public class PondArea implements Disposable {

    public enum Kind {
        KOI
    }

    public enum Action {
        ADD, REMOVE, EDIT
    }

    /**
     * Called on the caller's thread after the list changed; data is the Koi concerned.
     */
    public interface Listener {
        void onPondEvent(Kind kind, Action action, Object data);
    }

    /**
     * Default of the stored koi set: nothing stored means no koi
     */
    public static final LinkedHashSet<String> emptySet = new LinkedHashSet<String>();

    private final int index;
    private List<Koi> kois;
    private final List<Listener> listeners = new ArrayList<Listener>();

    public PondArea(int index) {
        this.index = index;
    }

    /**
     * The koi of this area, loaded on the first call (and again after dispose)
     */
    public List<Koi> getKois() {
        // null means not loaded; dispose() resets it, so the next call reads the store again.
        if (kois == null) {
            kois = new ArrayList<Koi>();
            LinkedHashSet<String> entries = PrefsStore.getInstance()
                    .getStringSet(AppSettings.SettingKey.KOISET.toString(), emptySet);
            for (String entry : entries) {
                // id|variant|size|score, as Koi.toString writes it
                String[] fields = entry.split("\\|");
                // An entry with fewer than four fields, a non-number id or score, or an unknown
                // size name throws here; the entries read before it stay in kois.
                Koi koi = new Koi(Integer.parseInt(fields[0]));
                koi.variant = fields[1];
                koi.size = Koi.Size.valueOf(fields[2]);
                koi.score = Integer.parseInt(fields[3]);
                kois.add(koi);
            }
        }
        return kois;
    }

    public void addKoi(Koi koi) {
        // Loaded before the save, so the new entry is not read back a second time.
        List<Koi> list = getKois();
        koi.save();
        list.add(koi);
        notifyListeners(Kind.KOI, Action.ADD, koi);
    }

    public void removeKoi(Koi koi) {
        koi.remove();
        getKois().remove(koi);
        // frees its id
        KoiRegistry.getInstance().koisById.remove(koi.getId(), koi);
        notifyListeners(Kind.KOI, Action.REMOVE, koi);
    }

    /**
     * EDIT is sent after the setter, so listeners read the new value.
     */
    public void updateVariant(Koi koi, String variant) {
        koi.setVariant(variant);
        notifyListeners(Kind.KOI, Action.EDIT, koi);
    }

    public void updateSize(Koi koi, Koi.Size size) {
        koi.setSize(size);
        notifyListeners(Kind.KOI, Action.EDIT, koi);
    }

    /**
     * Adding the same listener twice keeps one entry, so it is told once per event.
     */
    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners(Kind kind, Action action, Object data) {
        // A copy, so a listener may remove itself
        for (Listener listener : new ArrayList<Listener>(listeners)) {
            listener.onPondEvent(kind, action, data);
        }
    }

    /**
     * Release the loaded koi; the stored koi and the listeners stay, and the next getKois()
     * loads them again
     */
    @Override
    public void dispose() {
        if (kois != null) {
            for (Koi koi : kois) {
                // Two-argument remove: the id is freed only while it still maps to this very koi,
                // so an id another koi holds stays.
                KoiRegistry.getInstance().koisById.remove(koi.getId(), koi);
            }
            kois = null;
        }
    }
}
