/*
 * Scales a loaded bitmap uniformly to cover a fixed viewport size, ignoring the target size Glide
 * passes in. equals, hashCode and the disk cache key all come from the class id plus the viewport
 * size. Glide therefore treats two instances with the same size as one transformation when
 * caching.
 */
package com.dorlevan.baseapp.common.cropper;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Scales a bitmap to the smallest size that covers a viewport of the given size.
 */
public class GlideFillViewportTransformation extends BitmapTransformation {
    private static final String ID = "com.dorlevan.baseapp.common.cropper.GlideFillViewportTransformation";

    private final int viewportWidth;
    private final int viewportHeight;

    public static BitmapTransformation create(int viewportWidth, int viewportHeight) {
        return new GlideFillViewportTransformation(viewportWidth, viewportHeight);
    }

    private GlideFillViewportTransformation(int viewportWidth, int viewportHeight) {
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The larger ratio makes both sides reach the viewport. For example, 1200x800 for a
        // 600x600 viewport gives max(0.5, 0.75) = 0.75, so the result is 900x600.
        float scale = Math.max((float) viewportWidth / toTransform.getWidth(), (float) viewportHeight / toTransform.getHeight());
        int width = Math.round(toTransform.getWidth() * scale);
        int height = Math.round(toTransform.getHeight() * scale);
        // When rounding gives back the same size, the input bitmap is returned without scaling.
        if (width == toTransform.getWidth() && height == toTransform.getHeight()) {
            return toTransform;
        }
        return Bitmap.createScaledBitmap(toTransform, width, height, true);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key includes the viewport size, so results for different viewports are cached
        // separately.
        messageDigest.update((ID + viewportWidth + "x" + viewportHeight).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideFillViewportTransformation
                && ((GlideFillViewportTransformation) o).viewportWidth == viewportWidth
                && ((GlideFillViewportTransformation) o).viewportHeight == viewportHeight;
    }

    @Override
    public int hashCode() {
        return (ID + viewportWidth + "x" + viewportHeight).hashCode();
    }
}
