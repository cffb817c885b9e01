/*
 * Provides a null check that throws with the given message and a writer that compresses a bitmap
 * into a file. The executor has a single thread, so writes run one at a time in the order they are
 * submitted.
 */
package com.dorlevan.baseapp.common.cropper;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

final class Utils {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    static void checkNotNull(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Writes the bitmap to the file on a background thread; the Future completes when it is written.
     */
    static Future<Void> flushToFile(final Bitmap bitmap, final CompressFormat format, final int quality, final File file) {
        return EXECUTOR.submit(() -> {
            // The try-with-resources block closes the stream even when compress throws. That
            // exception then surfaces from the Future's get.
            try (OutputStream outputStream = new FileOutputStream(file)) {
                bitmap.compress(format, quality, outputStream);
            }
            return null;
        });
    }
}
