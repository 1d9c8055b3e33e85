package com.badlogic.gdx.backends.android;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;

/**
 * Stand-in for libGDX's AndroidLiveWallpaperService. Its engine does the
 * host's part for the listener: surface size, create and resize, resume and a frame loop on the
 * main looper while visible, pause when hidden, page offsets, preview state and touches.
 * Nothing is drawn.
 */
public abstract class AndroidLiveWallpaperService extends WallpaperService {

    // frame loop period in milliseconds
    private static final long FRAME_MILLIS = 16;

    private ApplicationListener listener;
    private AndroidApplicationConfiguration config;
    private AndroidGraphics graphics;
    private AndroidInput input;

    // onCreateApplication() has run
    private boolean initialized;

    // the listener's create has run
    private boolean listenerCreated;

    /**
     * Runs once, when the first engine is made
     */
    public void onCreateApplication() {
    }

    /**
     * Hand the listener over, and set up the globals
     */
    public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
        this.listener = listener;
        this.config = config;
        graphics = new AndroidGraphics(new AndroidGL20());
        input = new AndroidInput(this);
        // Only the graphics, input and gl globals are set here, while libGDX's initialize also
        // sets Gdx.app, Gdx.files, Gdx.audio and Gdx.net.
        Gdx.graphics = graphics;
        Gdx.input = input;
        Gdx.gl = graphics.getGL20();
    }

    @Override
    public Engine onCreateEngine() {
        if (!initialized) {
            initialized = true;
            onCreateApplication();
        }
        return new LiveWallpaperEngine();
    }

    /**
     * The wallpaper engine: passes the host's events on to the listener
     */
    private class LiveWallpaperEngine extends Engine {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private boolean running;
        private long lastFrame;

        private final Runnable frame = new Runnable() {
            @Override
            public void run() {
                long now = SystemClock.uptimeMillis();
                graphics.deltaTime = (now - lastFrame) / 1000f;
                lastFrame = now;
                // next frame first, so a stop during render removes it
                handler.postDelayed(this, FRAME_MILLIS);
                listener.render();
            }
        };

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            setTouchEventsEnabled(config.getTouchEventsForLiveWallpaper);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            graphics.width = width;
            graphics.height = height;
            if (!listenerCreated) {
                listenerCreated = true;
                listener.create();
            }
            listener.resize(width, height);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible && !running) {
                if (listener instanceof AndroidWallpaperListener) {
                    boolean preview;
                    try {
                        preview = isPreview();
                    } catch (NullPointerException e) {
                        // not attached to a wallpaper host (as under Robolectric)
                        preview = false;
                    }
                    ((AndroidWallpaperListener) listener).previewStateChange(preview);
                }
                listener.resume();
                running = true;
                lastFrame = SystemClock.uptimeMillis();
                handler.post(frame);
            } else if (!visible && running) {
                stopLoop();
                listener.pause();
            }
        }

        /**
         * iconDropped is never called here, while libGDX calls it when the home screen reports a
         * dropped icon.
         */
        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep,
                float yOffsetStep, int xPixelOffset, int yPixelOffset) {
            if (listener instanceof AndroidWallpaperListener) {
                ((AndroidWallpaperListener) listener).offsetChange(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
            }
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            // Touches reach the processor at once, on the main thread, while libGDX queues them
            // and hands them over on its render thread before the next render.
            InputProcessor processor = input.processor;
            if (!config.getTouchEventsForLiveWallpaper || processor == null) {
                return;
            }
            int index = event.getActionIndex();
            int pointer = event.getPointerId(index);
            int x = (int) event.getX(index);
            int y = (int) event.getY(index);

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    input.down(pointer, x, y);
                    processor.touchDown(x, y, pointer, 0);
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    processor.touchUp(x, y, pointer, 0);
                    break;

                case MotionEvent.ACTION_MOVE:
                    for (int i = 0; i < event.getPointerCount(); i++) {
                        pointer = event.getPointerId(i);
                        x = (int) event.getX(i);
                        y = (int) event.getY(i);
                        input.moved(pointer, x, y);
                        processor.touchDragged(x, y, pointer);
                    }
                    break;
            }
        }

        @Override
        public void onDestroy() {
            stopLoop();
        }

        private void stopLoop() {
            running = false;
            handler.removeCallbacks(frame);
        }
    }
}
