package com.badlogic.gdx.utils;

/**
 * Stand-in for libGDX's Disposable interface.
 */
public interface Disposable {
    void dispose();
}
