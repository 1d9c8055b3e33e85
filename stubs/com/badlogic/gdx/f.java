package com.badlogic.gdx;

/**
 * Stand-in for libGDX's Gdx globals under their second shortened name: the very same static
 * fields as Gdx, so f.b is Gdx.b.
 */
public class f extends Gdx {
}
