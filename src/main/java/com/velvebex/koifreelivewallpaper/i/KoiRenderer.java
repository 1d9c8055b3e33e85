package com.velvebex.koifreelivewallpaper.i;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.velvebex.koifreelivewallpaper.a.NativePond;
import com.velvebex.koifreelivewallpaper.c.PondRenderer;
import com.velvebex.koifreelivewallpaper.d.BaitCounter;
import com.velvebex.koifreelivewallpaper.d.Koi;
import com.velvebex.koifreelivewallpaper.d.PondArea;
import com.velvebex.koifreelivewallpaper.d.PondManager;
import com.velvebex.koifreelivewallpaper.e.Effects;
import com.velvebex.koifreelivewallpaper.f.Assets;
import com.velvebex.koifreelivewallpaper.g.KoiSchool;
import com.ist.lwp.koipond.natives.NativeView;

/**
 * Main OpenGL renderer
 *
 */
public final class KoiRenderer
        implements InputProcessor, PondArea.Listener, Assets.Listener, AppSettings.Listener {


    /**
     * Renderer is paused
     */
    private boolean paused;

    /**
     * Last rotation
     */
    private float lastRotation = Float.MAX_VALUE;

    /**
     * Rotation
     */
    private Matrix4 rotationMatrix = new Matrix4();

    /**
     * Gravity
     */
    private final Vector3 tilt = new Vector3();

    /**
     * Pond View
     */
    private NativeView nativeView = new NativeView(
            Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

    /**
     * Last touch event timestamp
     */
    private long lastTouchTime;

    // touch screen toggle status
    private boolean tapToggle;

    // last touch position
    private Vector2 touchHistory;

    /**
     * Frame rate limiter
     */
    public final FrameTimer frameTimer;

    /**
     * Plants
     */
    public final PlantLayer plants;

    // effects
    public final Effects effects;

    // bait
    public final NativePond bait;

    // pond updater
    public final PondUpdater pondUpdater;

    // koi renderer
    public final PondRenderer pondRenderer;

    // koi panel
    public final KoiPanel koiPanel;

    /**
     * Background
     */
    public final BackgroundLayer backgroundLayer;

    /**
     * Bubbles
     */
    public final Bubbles bubbles;

    /**
     * Fish school
     */
    public final KoiSchool fishSchool;

    // camera
    public final Camera camera;
    public final Vector3 center;
    public final TouchPan touchPan;

    /**
     * C'tor
     *
     */
    public KoiRenderer() {
        Gdx.input.setInputProcessor(this);
        AppSettings settings;

        PondManager.getInstance().getCurrent().addListener(this);

        Assets.getInstance().addListener(this);
        // apply GyroScope & page pan settings
        settings = AppSettings.getInstance();
        settings.addListener(this);
        nativeView.setGyroEnabled(settings.gyroEnabled);
        nativeView.setPanEnabled(settings.pagePanEnabled);

        // reset touch event timestamp
        lastTouchTime = 0;

        // toggle status
        tapToggle = false;

        // last touch position
        touchHistory = new Vector2();

        // center point
        center = new Vector3(1f, 1f, 0);

        // screen boundaries
        Vector2 screenSize = new Vector2(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // The aspect is width over height, so a value above 1 means landscape.
        float screenAspect = screenSize.x / screenSize.y;

        // visible area
        Vector3 cameraSize;
        cameraSize = new Vector3(center.x - 0.1f, center.y - 0.1f, 0);

        // scaled camera size
        Vector3 cameraSizeHelper = new Vector3();
        float scaledWidth;
        float scaledHeight;
        // The longer screen side keeps the full 0.9 camera extent, and the other side shrinks to
        // match the aspect; for example at aspect 2 this gives 0.9 x 0.45.
        if (screenAspect > 1) {
            scaledWidth = cameraSize.x;
            scaledHeight = scaledWidth / screenAspect;
        } else {
            scaledHeight = cameraSize.y;
            scaledWidth = scaledHeight * screenAspect;
        }
        cameraSizeHelper.set(scaledWidth, scaledHeight, 0);

        // add a margin of 0.1
        Vector3 orthoSize = new Vector3(
                cameraSizeHelper.x + 0.1f, cameraSizeHelper.y + 0.1f, 0);
        // The pixel size grows by the margin ratio; for example 1080 px over 0.9 units with 0.1 of
        // margin gives round(1080 * 1.0 / 0.9) = 1200.
        Vector3 targetSize =
                new Vector3(
                        Math.round(screenSize.x * orthoSize.x / cameraSizeHelper.x),
                        Math.round(screenSize.y * orthoSize.y / cameraSizeHelper.y), 0);

        // frame rate limiter
        frameTimer = new FrameTimer();

        // plants
        plants = new PlantLayer(this);

        // effects
        effects = new Effects();

        // bait
        bait = new NativePond();

        // pond updater
        pondUpdater = new PondUpdater();

        // koi renderer
        pondRenderer = new PondRenderer(this);

        // koi panel
        koiPanel = new KoiPanel(this);

        // background
        backgroundLayer = new BackgroundLayer();

        // bubbles
        bubbles = new Bubbles();

        // fish school
        fishSchool = new KoiSchool();

        // camera sized with the margin
        camera = new Camera(this, targetSize.x, targetSize.y);

        // Touch Pan support
        touchPan = new TouchPan(this);
    }

    /**
     * Nothing to do on creation
     *
     */
    public final void onCreate() {
    }

    /**
     * Read gravity and rotation sensors
     */
    private void updateCamera() {

        // settings
        AppSettings settings = AppSettings.getInstance();

        // if gyro is disabled, reset the tilt
        if (!settings.gyroEnabled) {
            // With gyro off, tilt is reset and the rotation and orientation steps are skipped.
            tilt.set(Vector3.Zero);

            return;
        }

        // rotation
        float rotation = Gdx.input.getRotation();

        // lastRotation starts at Float.MAX_VALUE, so the matrix is built on the first frame and
        // rebuilt only when the rotation changes.
        if (rotation != lastRotation) {
            rotationMatrix.setToRotation(Vector3.Z, rotation);
            lastRotation = rotation;
        }

        // axis
        float AX = Gdx.input.getAccelerometerX();
        float AY = Gdx.input.getAccelerometerY();
        float AZ = Gdx.input.getAccelerometerZ();

        // swap axes on devices whose native orientation is not portrait
        if (Gdx.input.getNativeOrientation() == Input.Orientation.Portrait) {
            tilt.set(AX, AY, AZ);
        } else {
            tilt.set(-AY, AX, AZ);
        }

        // The rotation is applied after the axis swap, and the orientation setting is applied
        // last.
        tilt.mul(rotationMatrix);

        // apply orientation
        tilt.mul(settings.orientation);
    }


    // ====================================================================================
    //  Lifecycle Callbacks
    // ====================================================================================

    /**
     * Game engine resumed
     *
     */
    public final void resume() {
        Assets.getInstance().flush();
        if (Assets.getInstance().isDirty()) {
            // reset the pond updater
            pondUpdater.reset();
        }

        // reset timer
        frameTimer.start();

        // reset koi panel touch state
        koiPanel.resetTouch();

        // reset touch
        for (int fingerIndex = 0; fingerIndex < 5; ++fingerIndex) {
            // This sends a touch-up at the origin for pointers 0 to 4 so that no finger stays
            // pressed from before the pause.
            nativeView.touchUp(0, 0, fingerIndex);
        }
    }


    /**
     * Assets reloaded - reload the layers
     */
    @Override
    public void onAssetsReloaded() {
        backgroundLayer.reload();
        bubbles.reload();
        touchPan.reload();
        fishSchool.applySettings();
        effects.reload();
        // The listener is added again, possibly on a new current pond after the reload.
        PondManager.getInstance().getCurrent().addListener(this);
    }


    /**
     * View disposed
     *
     */
    public final void release() {

        // koi panel
        koiPanel.dispose();

        // background
        backgroundLayer.dispose();

        // bubbles
        bubbles.dispose();

        // fish school
        fishSchool.unregister();

        // effects
        effects.unregister();

        // camera
        camera.dispose();

        //touch pan
        touchPan.dispose();

        // koi renderer
        pondRenderer.reset();

        // frame rate limiter
        frameTimer.unregister();

        // Release removes the renderer from every registry it joined in the constructor, so no
        // callback reaches it afterwards.
        Assets.getInstance().removeListener(this);

        AppSettings.getInstance().removeListener(this);

        PondManager.getInstance().getCurrent().removeListener(this);
    }


    /**
     * Nothing to do on pause
     *
     */
    public final void pause() {
    }


    // ====================================================================================
    //  Rendering
    // ====================================================================================

    /**
     * Main rendering method
     *
     * @param deltaTime timespan since last frame
     */
    public final void render(float deltaTime) {

        // read compass + gravity
        updateCamera();

        // begin pond view frame
        nativeView.beginFrame(deltaTime, tilt);

        // background
        Gdx.graphics.getGL20().glClearColor(0, 0, 0, 1.0f);

        // plants
        plants.draw();

        // koi panel
        koiPanel.update(deltaTime);

        // camera
        camera.update(deltaTime);

        // pan
        touchPan.update();

        // pond updater
        pondUpdater.update(deltaTime);

        //end frame - calculate pond view state
        nativeView.endFrame();

        // throttle rendering
        frameTimer.throttle();
    }


    /**
     * Forward to the native view while touch pan is enabled and the renderer is not paused
     */
    public void setViewport(float x, float y) {

        // only if touch pan is enabled
        if (!AppSettings.getInstance().touchPanEnabled) {
            return;
        }

        if (paused) {
            return;
        }

        nativeView.setViewport(x, y);
    }


    /**
     * Pond event dispatcher
     *
     * @param kind   origin
     * @param action event
     * @param data   associated data (Koi instance)
     */
    @Override
    public void onPondEvent(PondArea.Kind kind, PondArea.Action action, Object data) {
        switch (action) {
            case ADD:
                switch (kind) {
                    case KOI:
                        pondRenderer.addKoi((Koi) data);

                        break;
                }
                break;

            case REMOVE:
                switch (kind) {
                    case KOI:
                        pondRenderer.removeKoi((Koi) data);
                        break;
                }
                break;

            case EDIT:
                switch (kind) {
                    case KOI:
                        pondRenderer.updateKoi((Koi) data);
                        break;
                }
                break;
        }
    }


    /**
     * An application setting changed
     */
    @Override
    public void onSettingChanged(AppSettings.SettingKey key) {
        AppSettings settings = AppSettings.getInstance();

        switch (key) {

            // TOUCHPAN falls through into PAGEPAN; both apply setPaused's rule again, so pan
            // stays on while paused.
            case TOUCHPAN:
            case PAGEPAN:
                setPaused(paused);
                break;

            case GYROENABLE:
                nativeView.setGyroEnabled(settings.gyroEnabled);
                break;
        }
    }

    /**
     * Pause state - pan is always enabled while paused
     *
     * @param paused paused state
     */
    public void setPaused(boolean paused) {
        this.paused = paused;

        // While paused, pan is always on; when unpaused, touch pan turns native pan off, and
        // otherwise the page pan setting decides.
        if (this.paused) {
            nativeView.setPanEnabled(true);
        } else {
            AppSettings settings = AppSettings.getInstance();

            if (settings.touchPanEnabled) {
                nativeView.setPanEnabled(false);
            } else {
                nativeView.setPanEnabled(settings.pagePanEnabled);
            }
        }
    }

    @Override
    public boolean keyDown(int value) {
        return false;
    }

    @Override
    public boolean keyUp(int value) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // reset koi panel touch state
        koiPanel.resetTouch();

        nativeView.touchDown(screenX, screenY, pointer);
        return true;
    }

    @Override
    public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
        long now;
        float swipe;
        boolean doubleTap;

        // reset koi panel touch state
        koiPanel.resetTouch();

        nativeView.touchUp(screenX, screenY, pointer);

        // check for double tap
        now = System.currentTimeMillis();
        // A second release within 1000 ms of the previous one counts as a double tap.
        doubleTap = (now - lastTouchTime) < 1000;

        // distance from the previous touch
        swipe = touchHistory.dst(screenX, screenY);

        // a double tap must land near the previous touch
        if (doubleTap && swipe >= 50) {
            doubleTap = false;
        }

        // double taps flip the toggle
        if (doubleTap) {
            // Consecutive double taps alternate the toggle, so bait drops on every other double
            // tap.
            tapToggle = !tapToggle;
        } else {
            tapToggle = false;
        }

        // keep time
        lastTouchTime = now;

        // store position for the next tap
        touchHistory.set(screenX, screenY);

        // a toggling double tap drops a bait when feeding is on
        if (tapToggle && doubleTap && AppSettings.getInstance().feedKoi) {
            // Without baits, a notification is shown and no bait is consumed.
            if (BaitCounter.getInstance().getBaits() > 0) {

                // drop a bait at the touch point
                bait.drawScene(screenX, screenY, pointer);

                BaitCounter.getInstance().consumeBait();
            } else {
                Notifications.getInstance().show(Notifications.Type.BAITS_EXHAUSTED);
            }
        }

        return true;
    }

    @Override
    public final boolean touchDragged(int screenX, int screenY, int pointer) {
        // reset koi panel touch state
        koiPanel.resetTouch();

        nativeView.touchDragged(screenX, screenY, Gdx.input.getDeltaX(pointer),
                Gdx.input.getDeltaY(pointer), pointer);
        return true;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(int value) {
        return false;
    }

    public void onLayoutChanged(int width, int height) {
    }
}
