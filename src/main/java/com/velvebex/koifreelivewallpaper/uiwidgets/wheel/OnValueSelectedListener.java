/*
 * Callback that receives a wheel and the value chosen on it.
 */
package com.velvebex.koifreelivewallpaper.uiwidgets.wheel;

public interface OnValueSelectedListener {

	void onItemSelected(WheelView wheel, int value);
}
