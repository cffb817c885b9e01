/*
 * Contract for putting an image, given as any object, into an ImageView.
 */
package com.dorlevan.baseapp.common.cropper;

import android.widget.ImageView;

public interface BitmapLoader {
    void load(Object object, ImageView imageView);
}
