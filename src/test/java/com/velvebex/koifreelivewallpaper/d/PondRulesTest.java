/*
 * Checks pond model rules against the shared PrefsStore: the bait counter reads and writes
 * BAITS_NUM, each new Koi gets its id through KoiRegistry, and PondArea loads the KOISET string
 * set and writes it back. Each test writes the store before it first fetches the singleton or pond
 * that reads it.
 */
package com.velvebex.koifreelivewallpaper.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.velvebex.koifreelivewallpaper.PondTestCase;
import com.velvebex.koifreelivewallpaper.b.PrefsStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import org.junit.Test;

public class PondRulesTest extends PondTestCase {

    /**
     * A LinkedHashSet keeps insertion order, so a stored set can be compared as an ordered list.
     */
    private static LinkedHashSet<String> set(String... entries) {
        return new LinkedHashSet<>(Arrays.asList(entries));
    }

    @Test
    public void baitCountIsReadFromTheStoreAndStopsAtZero() {
        // nothing is bought, so the stored count applies rather than unlimited baits
        PrefsStore.getInstance().putInt("BAITS_NUM", 1);
        BaitCounter counter = BaitCounter.getInstance();
        assertEquals(1, counter.getBaits());
        // Two consumes against a count of 1: the first takes it to 0 and the second leaves it at
        // 0, never below, and BAITS_NUM follows.
        counter.consumeBait();
        counter.consumeBait();
        assertEquals(0, counter.getBaits());
        assertEquals(0, PrefsStore.getInstance().getInt("BAITS_NUM", -1));
    }

    @Test
    public void koiIdsPreferAFreePositiveIdThenTheLowestFree() {
        // Worked ids: 5 is free, so the first koi gets 5. A second request for 5 finds it taken
        // and gets the lowest free id, 1. A request for 0 is not positive, so it gets the lowest
        // free id, 2.
        assertEquals(5, new Koi(5).getId());
        assertEquals(1, new Koi(5).getId());
        assertEquals(2, new Koi(0).getId());
        // These 97 koi take the lowest free ids 3, 4 and 6 to 100, so ids 1 to 100 are all in use
        // and the request for 7 can get neither 7 nor a lower id, and answers -1.
        for (int i = 0; i < 97; i++) {
            new Koi(-1);
        }
        assertEquals(-1, KoiRegistry.getInstance().allocateId(7));
    }

    @Test
    public void pondLoadsStoredKoiAndEditsBackWithTheSameIds() {
        PrefsStore prefs = PrefsStore.getInstance();
        // Two entries in this order, so after loading, koi 0 has id 3 and koi 1 has id 7.
        prefs.putStringSet("KOISET", set("3|KOIB2|SMALL|0", "7|KOIA1|BIG|5"));
        PondArea pond = PondManager.getInstance().getCurrent();
        pond.getKois().get(0).setSize(Koi.Size.MEDIUM);
        pond.getKois().get(1).setVariant("KOIA4");
        // each edit replaces the koi's entry, which moves to the end
        List<String> stored = Arrays.asList("3|KOIB2|MEDIUM|0", "7|KOIA4|BIG|5");
        assertEquals(stored, new ArrayList<>(prefs.getStringSet("KOISET", PondArea.emptySet)));

        // After dispose, the same pond's koi list is read again and must give back the stored
        // strings, ids included.
        pond.dispose();
        List<String> reloaded = new ArrayList<>();
        for (Koi koi : pond.getKois()) {
            reloaded.add(koi.toString());
        }
        assertEquals(stored, reloaded);
    }

    @Test
    public void storedSetThatIsNotAJsonArrayFallsBackToTheDefault() {
        PrefsStore prefs = PrefsStore.getInstance();
        // A plain string under KOISET instead of a set: getStringSet returns the default given,
        // and getString for that key then returns null.
        prefs.putString("KOISET", "3|KOIB2|SMALL|0");
        assertEquals(set("1|KOIA1|BIG|0"), prefs.getStringSet("KOISET", set("1|KOIA1|BIG|0")));
        assertNull(prefs.getString("KOISET", null));
    }
}
