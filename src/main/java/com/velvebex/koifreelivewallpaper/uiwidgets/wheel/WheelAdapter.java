package com.velvebex.koifreelivewallpaper.uiwidgets.wheel;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies a WheelView with its item count and the view for each item.
 */
public interface WheelAdapter {

	int getItemsCount();

	/**
	 * convertView may be null; WheelView always passes null and gets a fresh view.
	 */
	View getItem(int index, View convertView, ViewGroup parent);

	View getEmptyItem(View convertView, ViewGroup parent);

	void registerDataSetObserver(DataSetObserver observer);

	void unregisterDataSetObserver(DataSetObserver observer);
}
