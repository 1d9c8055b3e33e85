/*
 * Assigns koi ids and maps each to its Koi through one lazily created shared instance.
 */
package com.velvebex.koifreelivewallpaper.d;

import java.util.LinkedHashMap;
import java.util.Map;

public class KoiRegistry {
    private static KoiRegistry instance;
    private static int maxId = 100;

    protected Map<Integer, Koi> koisById;

    private KoiRegistry() {
        koisById = new LinkedHashMap<Integer, Koi>();
    }

    public static KoiRegistry getInstance() {
        if (instance == null) {
            instance = new KoiRegistry();
        }
        return instance;
    }

    /**
     * Keeps a positive, unused preferredId; otherwise returns the lowest free id from 1 to maxId,
     * e.g. 3 when 1 and 2 are taken, or -1 when all 100 are used.
     */
    public int allocateId(int preferredId) {
        if (!koisById.containsKey(preferredId) && preferredId > 0) {
            return preferredId;
        }
        int returnId = -1;
        for (int i = 1; i <= maxId; i++) {
            if (!koisById.containsKey(i)) {
                returnId = i;
                break;
            }
        }
        return returnId;
    }

    public void reset() {
        instance = null;
        koisById.clear();
        koisById = null;
    }
}
