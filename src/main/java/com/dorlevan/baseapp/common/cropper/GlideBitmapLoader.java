/*
 * Loads images into a crop view's ImageView with Glide, scaled by a transformation sized to that
 * view's viewport. create takes the RequestManager from the view's context. createWithManager
 * accepts a RequestManager, builds GlideFillViewportTransformation from the current viewport width
 * and height, and wraps both in a loader.
 */
package com.dorlevan.baseapp.common.cropper;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;

public class GlideBitmapLoader implements BitmapLoader {
    public final RequestManager requestManager;
    public final BitmapTransformation transformation;

    /**
     * Viewport width and height are read once at creation, so a later viewport change needs a new
     * loader.
     */
    public static BitmapLoader create(CropView quickCropView) {
        return createWithManager(quickCropView, Glide.with(quickCropView.getContext()));
    }

    public static BitmapLoader createWithManager(CropView quickCropView, RequestManager requestManager) {
        BitmapTransformation transformation = GlideFillViewportTransformation.create(
                quickCropView.getViewportWidth(),
                quickCropView.getViewportHeight()
        );
        return new GlideBitmapLoader(requestManager, transformation);
    }

    public GlideBitmapLoader(RequestManager requestManager, BitmapTransformation transformation) {
        this.requestManager = requestManager;
        this.transformation = transformation;
    }

    @Override
    public void load(Object uri, ImageView imageView) {
        // Both caches are skipped, so each call loads from the source and applies the
        // transformation anew.
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(transformation);
        requestManager.asBitmap()
                .load(uri)
                .apply(options)
                .into(imageView);
    }
}
