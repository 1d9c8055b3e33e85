package com.velvebex.koifreelivewallpaper.koipond;

import android.content.ActivityNotFoundException;
import android.content.res.Resources;

import com.badlogic.gdx.b_2;
import com.badlogic.gdx.backends.android.o;
import com.badlogic.gdx.backends.android.t;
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

/**
 * Live wallpaper service whose engine draws a koi pond through the inner KoiPondRenderer, which it
 * creates and later disposes.
 */
public class KoiPond_Service extends o {
    private b_2 renderer;

    @Override
    public void a() {
        super.a();
        // The config field s is set true before the renderer is handed over; the renderer must
        // exist before a(renderer, config) is called.
        com.badlogic.gdx.backends.android.b config = new com.badlogic.gdx.backends.android.b();
        config.s = true;

        renderer = new KoiPondRenderer();
        a(renderer, config);
    }

    @Override
    public void onDestroy() {
        // The renderer's e() tears down the pond and the shared singletons; errors are only
        // printed so destruction never throws out of onDestroy.
        super.onDestroy();
        if (renderer != null) {
            try {
                renderer.e();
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
     * initialized stays false until a() has run, so e() does nothing before setup.
     */
    private class KoiPondRenderer implements b_2, t {
        private KoiRenderer pond;

        private TextureLoader textureLoader;
        private AtlasManager atlasManager;
        private PurchaseManager settings;


        private int width, height;
        private boolean initialized;

        @Override
        public void a() {
            textureLoader = TextureLoader.getInstance();
            atlasManager = AtlasManager.getInstance();
            settings = PurchaseManager.getInstance();

            // Starting size is cached so a later resize call with the same size does not rebuild
            // the pond.
            width = com.badlogic.gdx.f.b.c();
            height = com.badlogic.gdx.f.b.d();

            pond = new KoiRenderer();
            pond.onCreate();

            initialized = true;
        }

        @Override
        public void a(float x, float y, float dx, float dy, int touchAction, int pointerId) {
            // Only x and y reach the pond; the deltas, touch action and pointer id are ignored.
            pond.setViewport(x, y);
        }

        @Override
        public void a(int width, int height) {
            // A new size releases the old pond and builds a fresh KoiRenderer laid out for it; an
            // unchanged size does nothing.
            if (this.width != width || this.height != height) {
                try {
                    // Size is stored before the rebuild, so if it fails the same size will not
                    // trigger a retry.
                    this.height = height;
                    this.width = width;
                    if (pond != null) {
                        try {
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

        @Override
        public void b(int width, int height) {
        }

        @Override
        public void a(boolean isPreview) {
            // The host's preview flag is passed straight to setPaused.
            pond.setPaused(isPreview);
        }

        @Override
        public void b() {
            // Each frame renders using the value from com.badlogic.gdx.f.b.g().
            pond.render(com.badlogic.gdx.f.b.g());
        }

        @Override
        public void c() {
            pond.onShown();
        }

        @Override
        public void d() {
            pond.resume();
        }

        @Override
        public void e() {
            // Guarded so teardown before a() cannot reach null loader fields.
            if (initialized) {
                try {
                    // The pond can be null if a rebuild in a(int, int) failed before reaching the
                    // assignment.
                    if(pond != null) {
                        pond.release();
                    }

                    // Singletons are disposed after the pond that may still use them; if any
                    // dispose throws, the ones after it are skipped.
                    textureLoader.dispose();
                    atlasManager.dispose();
                    settings.dispose();
                    PrefsStore.getInstance().dispose();
                    PondManager.getInstance().dispose();
                    AppSettings.getInstance().dispose();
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
