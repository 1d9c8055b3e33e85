/*
 * Runs the koi pond as a libGDX live wallpaper. onCreateApplication hands an inner renderer to the
 * backend. That renderer forwards frames, pause, resume, page offsets and the preview flag to a
 * KoiRenderer it owns, and rebuilds the KoiRenderer whenever the surface size changes. On dispose
 * it releases the KoiRenderer and tears down the process-wide singletons reached through
 * getInstance(). The service's onDestroy calls that dispose and prints a fixed set of caught
 * exceptions and errors instead of letting them escape.
 */
package com.velvebex.koifreelivewallpaper.koipond;

import android.content.ActivityNotFoundException;
import android.content.res.Resources;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.badlogic.gdx.backends.android.AndroidWallpaperListener;
import com.velvebex.koifreelivewallpaper.assets.AtlasManager;
import com.velvebex.koifreelivewallpaper.assets.TextureLoader;
import com.velvebex.koifreelivewallpaper.b.PrefsStore;
import com.velvebex.koifreelivewallpaper.i.AppSettings;
import com.velvebex.koifreelivewallpaper.i.KoiRenderer;
import com.velvebex.koifreelivewallpaper.engine.ResourceCache;
import com.velvebex.koifreelivewallpaper.d.BaitCounter;
import com.velvebex.koifreelivewallpaper.d.KoiRegistry;
import com.velvebex.koifreelivewallpaper.d.PondManager;
import com.velvebex.koifreelivewallpaper.settings.PurchaseManager;

public class KoiPond_Service extends AndroidLiveWallpaperService {
    /**
     * Kept so onDestroy can dispose the same listener that was passed to initialize; it stays null
     * until onCreateApplication runs, which the null check in onDestroy covers.
     */
    private ApplicationListener renderer;

    @Override
    public void onCreateApplication() {
        // The superclass setup runs first; only then are the configuration and listener given to
        // initialize.
        super.onCreateApplication();
        // Touch events are turned on before the renderer is handed over; the renderer must
        // exist before initialize(renderer, config) is called.
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // Makes the backend deliver touch events to the wallpaper, which it does not do by
        // default.
        config.getTouchEventsForLiveWallpaper = true;

        renderer = new KoiPondRenderer();
        initialize(renderer, config);
    }

    @Override
    public void onDestroy() {
        // The renderer's dispose() tears down the pond and the shared singletons; errors are only
        // printed so destruction never throws out of onDestroy.
        super.onDestroy();
        if (renderer != null) {
            try {
                renderer.dispose();
            }
            catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            catch (NullPointerException e) {
                e.printStackTrace();
            }
            catch (StackOverflowError e) {
                e.printStackTrace();
            }
            catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holds the pond renderer and the shared asset and settings singletons for one wallpaper;
     * initialized stays false until create() has run, so dispose() does nothing before setup.
     */
    private class KoiPondRenderer implements ApplicationListener, AndroidWallpaperListener {
        /**
         * Replaced by a fresh instance in resize() each time the size differs from the stored one.
         */
        private KoiRenderer pond;

        private TextureLoader textureLoader;
        private AtlasManager atlasManager;
        private PurchaseManager settings;


        /**
         * Last surface size seen; seeded in create() from Gdx.graphics so that a first resize
         * reporting that same size does not rebuild the pond.
         */
        private int width, height;
        private boolean initialized;

        @Override
        public void create() {
            textureLoader = TextureLoader.getInstance();
            atlasManager = AtlasManager.getInstance();
            settings = PurchaseManager.getInstance();

            width = Gdx.graphics.getWidth();
            height = Gdx.graphics.getHeight();

            pond = new KoiRenderer();
            pond.onCreate();

            initialized = true;
        }

        @Override
        public void offsetChange(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
                int xPixelOffset, int yPixelOffset) {
            // Only the page offsets reach the pond; the steps and pixel offsets are ignored.
            pond.setViewport(xOffset, yOffset);
        }

        @Override
        public void resize(int width, int height) {
            // Example: create() stores 1080x1920. resize(1080, 1920) then does nothing, while
            // resize(1920, 1080) releases the pond and builds a new one.
            if (this.width != width || this.height != height) {
                try {
                    // The new size is stored before the rebuild. If the rebuild throws, a later
                    // resize to the same size is still treated as unchanged and is not retried.
                    this.height = height;
                    this.width = width;
                    if (pond != null) {
                        try {
                            // Errors while releasing the old pond are printed and swallowed, so
                            // the replacement below is still built.
                            pond.release();
                        }
                        catch (OutOfMemoryError e) {
                            e.printStackTrace();
                        }
                        catch (ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                        catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        catch (Resources.NotFoundException e) {
                            e.printStackTrace();
                        }
                        catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        catch (StackOverflowError e) {
                            e.printStackTrace();
                        }
                        catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                    // A rebuilt pond gets onCreate and then onLayoutChanged with the new size.
                    // create() calls only onCreate.
                    pond = new KoiRenderer();
                    pond.onCreate();
                    pond.onLayoutChanged(width, height);
                }
                catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                catch (StackOverflowError e) {
                    e.printStackTrace();
                }
                catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Required by AndroidWallpaperListener; dropped icons have no effect.
         */
        @Override
        public void iconDropped(int x, int y) {
        }

        @Override
        public void previewStateChange(boolean isPreview) {
            // The host's preview flag is passed straight to setPaused.
            pond.setPaused(isPreview);
        }

        @Override
        public void render() {
            // Gdx.graphics.getDeltaTime() gives the seconds elapsed since the previous frame, so
            // the pond advances by real time, not frame count.
            pond.render(Gdx.graphics.getDeltaTime());
        }

        @Override
        public void pause() {
            pond.pause();
        }

        @Override
        public void resume() {
            pond.resume();
        }

        @Override
        public void dispose() {
            // Guarded so teardown before create() cannot reach null loader fields.
            if (initialized) {
                try {
                    // The pond can be null if a rebuild in resize() failed before reaching the
                    // assignment.
                    if(pond != null) {
                        pond.release();
                    }

                    // The singletons are torn down in this order inside one try block, so an
                    // exception from any call skips every call after it.
                    textureLoader.dispose();
                    atlasManager.dispose();
                    settings.dispose();
                    PrefsStore.getInstance().dispose();
                    PondManager.getInstance().dispose();
                    AppSettings.getInstance().dispose();
                    // These two singletons are reset through reset() and clearInstance() rather
                    // than dispose().
                    KoiRegistry.getInstance().reset();
                    BaitCounter.getInstance().clearInstance();
                    ResourceCache cache = ResourceCache.getInstance();
                    cache.dispose();
                }
                catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                catch (StackOverflowError e) {
                    e.printStackTrace();
                }
                catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
