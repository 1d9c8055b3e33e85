/*
 * Names the three display states of a settings item.
 */
package com.velvebex.koifreelivewallpaper.settings;

enum ItemState {
    PURCHASED, UNPURCHASED, SELECTED
}
