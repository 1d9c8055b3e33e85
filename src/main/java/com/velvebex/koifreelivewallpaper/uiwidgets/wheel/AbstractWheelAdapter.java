/*
 * Base for wheel adapters that keeps a list of data set observers and supplies no empty item view.
 */
package com.velvebex.koifreelivewallpaper.uiwidgets.wheel;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

public abstract class AbstractWheelAdapter implements WheelAdapter {

	/**
	 * Created on first registration, so it stays null until then.
	 */
	private List<DataSetObserver> observers;

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		return null;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		if (observers == null) {
			observers = new LinkedList<DataSetObserver>();
		}
		observers.add(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (observers != null) {
			// Removing an observer that was never registered leaves the list unchanged.
			observers.remove(observer);
		}
	}

}
