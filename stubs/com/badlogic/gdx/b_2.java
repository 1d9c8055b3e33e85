package com.badlogic.gdx;

/**
 * Stand-in for libGDX's ApplicationListener (shortened names).
 */
public interface b_2 {

    /** Create */
    void a();

    /** Resize */
    void a(int width, int height);

    /** Render */
    void b();

    /** Pause */
    void c();

    /** Resume */
    void d();

    /** Dispose */
    void e();
}
