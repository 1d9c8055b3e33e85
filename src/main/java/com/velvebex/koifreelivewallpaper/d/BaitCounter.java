/*
 * Tracks how many baits are left, saving the count under BAITS_NUM after each use unless the
 * purchase state reports unlimited, in which case the count stays at Integer.MAX_VALUE. The
 * unlimited flag is read once, when the instance is built.
 */
package com.velvebex.koifreelivewallpaper.d;

import com.velvebex.koifreelivewallpaper.b.PrefsStore;
import com.velvebex.koifreelivewallpaper.settings.PurchaseManager;

public class BaitCounter {
	private int baits;
	private boolean unlimited;
	private static BaitCounter instance;

	public static BaitCounter getInstance() {
		if (instance == null) {
			instance = new BaitCounter();
		}
		return instance;
	}

	private BaitCounter() {
		unlimited = PurchaseManager.getInstance().isUnlimited();
		if (unlimited) {
			baits = Integer.MAX_VALUE;
		} else {

			baits = PrefsStore.getInstance().getInt("BAITS_NUM", 100000000);
		}
	}

	private void saveBaits() {
		PrefsStore.getInstance().putInt("BAITS_NUM", baits);
	}

	public void consumeBait() {
		if (unlimited) {
			return;
		}
		// A count at or below zero is clamped to zero and nothing is saved.
		if (baits <= 0) {
			baits = 0;
		} else {
			--baits;
			saveBaits();
		}
	}

	public int getBaits() {
		return baits;
	}

	public void clearInstance() {
		instance = null;
	}
}
