/*
 * Caches decoded asset drawables by path and hands each miss to one background thread.
 * ImageLoadTask decodes there, stores its result through put, and later calls then find it in the
 * cache. One shared instance serves every screen.
 */
package com.mivorio.dev658979.app688891;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's image loader: keeps decoded assets in memory and decodes the others off the main
 * thread.
 */
public final class AdManager {
    private static AdManager instance;

    /**
     * With one thread, queued decodes run one at a time, in the order they were submitted.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Capacity is counted in bitmap bytes: with a 256 MB heap limit it holds 32 MB of bitmaps and
     * evicts the least recently used paths first. LruCache synchronizes its own calls, so the main
     * thread's get and the loader thread's put can share it.
     */
    private final LruCache<String, BitmapDrawable> cache = new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String assetPath, BitmapDrawable drawable) {
            return drawable.getBitmap().getByteCount();
        }
    };

    private AdManager() {
    }

    /**
     * The loader holds no context: each task decodes through its own view's.
     */
    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Returns the cached drawable at once, else runs the task and returns null.
     */
    public BitmapDrawable loadDrawable(String assetPath, ImageLoadTask task) {
        BitmapDrawable drawable = cache.get(assetPath);
        if (drawable == null) {
            // The caller tags its view with the path first, because the task only shows its result
            // while that tag still matches.
            executor.execute(task);
        }
        return drawable;
    }

    void put(String assetPath, BitmapDrawable drawable) {
        cache.put(assetPath, drawable);
    }
}
