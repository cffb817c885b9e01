/*
 * Describes one crop-and-save job for a CropView. The constructor and setCompressFormat reject
 * null, and save crops the view at call time, then passes the bitmap, format and quality to
 * Utils.flushToFile and returns its Future.
 */
package com.dorlevan.baseapp.common.cropper;

import android.graphics.Bitmap.CompressFormat;

import java.io.File;
import java.util.concurrent.Future;

public class CropRequest {
    public final CropView cropView;

    public CompressFormat compressFormat = CompressFormat.JPEG;

    public int quality = 100;

    public CropRequest(CropView cropView) {
        Utils.checkNotNull(cropView, "cropView == null");
        this.cropView = cropView;
    }

    public CropRequest setCompressFormat(CompressFormat compressFormat) {
        Utils.checkNotNull(compressFormat, "format == null");
        this.compressFormat = compressFormat;
        return this;
    }

    public Future<Void> save(File file) {
        return Utils.flushToFile(cropView.crop(), compressFormat, quality, file);
    }
}
