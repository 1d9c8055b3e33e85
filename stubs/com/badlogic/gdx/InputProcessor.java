package com.badlogic.gdx;

/**
 * Stand-in for libGDX's InputProcessor interface (shortened names).
 */
public interface InputProcessor {

    /** Key down */
    boolean a(int keycode);

    /** Key up */
    boolean b(int keycode);

    boolean keyTyped(char character);

    /** Touch down */
    boolean b(int x, int y, int pointer, int button);

    /** Touch up */
    boolean a(int x, int y, int pointer, int button);

    boolean touchDragged(int x, int y, int pointer);

    boolean mouseMoved(int x, int y);

    /** Scrolled */
    boolean c(int amount);
}
