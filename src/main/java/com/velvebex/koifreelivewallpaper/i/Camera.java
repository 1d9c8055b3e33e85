package com.velvebex.koifreelivewallpaper.i;

import com.badlogic.gdx.graphics.Pixmap;

/**
 * The scene's frame buffer: background, fish school and baits are drawn into it
 *
 */
public class Camera extends ScaledFrameBuffer {

    private final KoiRenderer renderer;

    /**
     * Constructor
     *
     * @param renderer owner of the drawn layers
     * @param width    desired buffer width
     * @param height   desired buffer height
     */
    public Camera(KoiRenderer renderer, float width, float height) {
        super(width, height);
        this.renderer = renderer;
        // The buffer is created only after the renderer is set.
        create(Pixmap.Format.RGBA8888);
    }

    /**
     * Draw the scene into the buffer
     *
     * @param deltaTime timespan since last frame
     */
    public void update(float deltaTime) {
        begin();

        // Background first, so the school and baits are drawn over it.
        renderer.backgroundLayer.draw();

        // fish school only while shown
        if (AppSettings.getInstance().showSchool) {
            renderer.fishSchool.advance(deltaTime);
        }

        // baits
        renderer.bait.step();

        end();
    }
}
