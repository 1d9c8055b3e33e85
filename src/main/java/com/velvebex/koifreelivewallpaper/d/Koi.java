/*
 * Holds one fish's id, variant, size, hidden flag and score, and keeps its entry in the KOISET
 * preference set in step with variant and size changes. Each koi is stored as the string
 * id|variant|SIZE|score, e.g. 3|KOIA1|BIG|0, and constructing a koi claims an id from KoiRegistry
 * and registers itself there.
 */
package com.velvebex.koifreelivewallpaper.d;

import com.velvebex.koifreelivewallpaper.b.PrefsStore;
import com.velvebex.koifreelivewallpaper.i.AppSettings.SettingKey;

import java.util.LinkedHashSet;

public class Koi {
	public enum Size {
		BIG, MEDIUM, SMALL
	}

	protected int id;
	public String variant = "KOIA1";
	public Size size = Size.BIG;
	public boolean hidden = false;
	public int score = 0;

	public Koi() {
		this(-1);
	}

	public Koi(int preferredId) {
		// lookup new id
		KoiRegistry reg = KoiRegistry.getInstance();
		id = reg.allocateId(preferredId);
		reg.koisById.put(id, this);
	}

	public int getId() {
		return id;
	}

	/**
	 * The old string is removed before the field changes because that string is the only handle on
	 * the stored entry; removing afterwards would miss it and leave a stale entry beside the new
	 * one.
	 */
	public void setSize(Size size) {
		String setStr = SettingKey.KOISET.toString();
		LinkedHashSet<String> kois = PrefsStore.getInstance().getStringSet(setStr, PondArea.emptySet);
		kois.remove(this.toString());
		this.size = size;
		kois.add(this.toString());
		PrefsStore.getInstance().putStringSet(setStr, kois);
	}

	public void setVariant(String variant) {
		String setStr = SettingKey.KOISET.toString();
		LinkedHashSet<String> kois = PrefsStore.getInstance().getStringSet(setStr, PondArea.emptySet);
		kois.remove(this.toString());
		this.variant = variant;
		kois.add(this.toString());
		PrefsStore.getInstance().putStringSet(setStr, kois);
	}

	// ----------------------------------------------------
	// Persistence Ops
	// ----------------------------------------------------

	public void save() {
		// add to model
		String setStr = SettingKey.KOISET.toString();
		LinkedHashSet<String> kois = PrefsStore.getInstance().getStringSet(setStr, PondArea.emptySet);
		// Saving a koi whose string is already present changes nothing, since the set rejects
		// duplicates.
		kois.add(this.toString());
		PrefsStore.getInstance().putStringSet(setStr, kois);
	}

	public void remove() {
		// remove from model
		String setStr = SettingKey.KOISET.toString();
		LinkedHashSet<String> kois = PrefsStore.getInstance().getStringSet(setStr, PondArea.emptySet);
		kois.remove(this.toString());
		PrefsStore.getInstance().putStringSet(setStr, kois);
	}

	@Override
	public String toString() {
		return id + "|" + variant + "|" + size.toString() + "|" + score;
	}

}
