/*
 * Callback that gets a wheel's old and new value when its value changes.
 */
package com.velvebex.koifreelivewallpaper.uiwidgets.wheel;

public interface OnValueChangedListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);
}
