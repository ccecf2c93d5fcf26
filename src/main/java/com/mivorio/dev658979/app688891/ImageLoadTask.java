/*
 * Runs on the loader thread of AdManager: it measures the asset, picks a power-of-two sample size
 * within TextureLimits, decodes, caches the drawable and posts to the main thread to show it. The
 * caller sets the view's tag to the path before queuing the task, and a cleared tag means the
 * image is loaded.
 */
package com.mivorio.dev658979.app688891;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an asset, capped by the texture limits when they are known, caches it, and shows it in
 * the view while the view's tag still names the asset.
 */
public final class ImageLoadTask implements Runnable {
    private final ImageView view;
    private final String assetPath;

    public ImageLoadTask(ImageView view, String assetPath) {
        this.view = view;
        this.assetPath = assetPath;
    }

    @Override
    public void run() {
        Bitmap bitmap = decode();
        if (bitmap == null) {
            return;
        }
        // The drawable is cached before the post, so the path is served from memory even if this
        // view has moved on.
        final BitmapDrawable drawable = new BitmapDrawable(view.getResources(), bitmap);
        AdManager.getInstance(view.getContext()).put(assetPath, drawable);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A recycled view may meanwhile wait on another asset.
                if (assetPath.equals(view.getTag())) {
                    view.setImageDrawable(drawable);
                    // Clearing the tag marks the view as loaded.
                    view.setTag(null);
                }
            }
        });
    }

    private Bitmap decode() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass reads only outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true;
        decodeAsset(options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // A limit of 0 is not known yet and caps nothing.
        while ((TextureLimits.maxBitmapWidth > 0 && options.outWidth / options.inSampleSize > TextureLimits.maxBitmapWidth)
                || (TextureLimits.maxBitmapHeight > 0 && options.outHeight / options.inSampleSize > TextureLimits.maxBitmapHeight)) {
            // Example: an image 5000 px wide with a 2048 limit checks 5000, then 2500, then 1250,
            // and ends at inSampleSize 4.
            options.inSampleSize *= 2;
        }
        return decodeAsset(options);
    }

    private Bitmap decodeAsset(BitmapFactory.Options options) {
        try (InputStream in = view.getContext().getAssets().open(assetPath)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            // A missing or unreadable asset gives null, and run then leaves the view alone.
            return null;
        }
    }
}
