/*
 * Keeps one Matrix that maps the drawable into view coordinates and one viewport rectangle.
 * onSizeChanged and setViewportRatio recompute the viewport and the dim overlay path. Those two
 * and setImageDrawable refit the image through fillViewport. Drags change only the matrix's
 * translation, clamped so the image keeps covering the viewport. crop() inverts the matrix to find
 * the part of the drawable under the viewport and draws that part into a new bitmap.
 */
package com.dorlevan.baseapp.common.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows its image under a viewport of the given width/height ratio, centred in the view. The image
 * is scaled to fill the viewport and the user drags it to choose the part that crop() returns. The
 * overlay outside the viewport, the border and the grid follow CropViewConfig.
 */
public class CropView extends ImageView {
    private final CropViewConfig config;
    private final RectF viewport = new RectF();
    private final Matrix matrix = new Matrix();
    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path overlayPath = new Path();
    /**
     * This is width divided by height, so 1 gives a square viewport.
     */
    private float viewportRatio = 1f;
    private float lastX;
    private float lastY;

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The config is read before the paints are set up because they take their colour and
        // widths from it.
        config = CropViewConfig.fromAttributes(context, attrs);
        // With the matrix scale type, the view draws the drawable through whatever is passed to
        // setImageMatrix.
        setScaleType(ScaleType.MATRIX);
        overlayPaint.setColor(config.getOverlayColor());
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(config.getBorderWidth());
        gridPaint.setColor(Color.WHITE);
        gridPaint.setStrokeWidth(config.getGridWidth());
    }

    public float getViewportRatio() {
        return viewportRatio;
    }

    public void setViewportRatio(float viewportRatio) {
        this.viewportRatio = viewportRatio;
        // Before the first layout the size is 0, which gives an empty viewport. fillViewport then
        // does nothing until onSizeChanged recomputes the viewport.
        updateViewport(getWidth(), getHeight());
    }

    public int getViewportWidth() {
        return Math.round(viewport.width());
    }

    public int getViewportHeight() {
        return Math.round(viewport.height());
    }

    public RequestBuilder newRequest() {
        return new RequestBuilder(this);
    }

    /**
     * The part of the image under the viewport, at the image's own scale.
     */
    public Bitmap crop() {
        Drawable drawable = getDrawable();
        Matrix inverse = new Matrix();
        // The inverse maps view coordinates back to drawable coordinates. For example, at scale 2
        // a 400x400 viewport covers 200x200 drawable pixels.
        matrix.invert(inverse);
        RectF source = new RectF(viewport);
        inverse.mapRect(source);
        // The bitmap is sized in drawable units, so the crop keeps the image's own resolution
        // rather than its on-screen size.
        Bitmap bitmap = Bitmap.createBitmap(Math.round(source.width()), Math.round(source.height()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Shifting the canvas by the source's top-left corner puts that corner at the bitmap's
        // origin. Drawing the whole drawable then leaves only the source region inside the bitmap.
        canvas.translate(-source.left, -source.top);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Each new image is refitted to the current viewport.
        fillViewport();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateViewport(w, h);
    }

    private void updateViewport(int width, int height) {
        float padding = config.getBorderPadding();
        float maxWidth = width - 2 * padding;
        float maxHeight = height - 2 * padding;
        float viewportWidth = maxWidth;
        // The viewport first takes the full width and falls back to the full height when the
        // result does not fit. For example, a 1000x800 view with padding 0 and ratio 1 gives
        // height 1000, which exceeds 800, so the viewport becomes 800x800 at left 100, top 0.
        float viewportHeight = maxWidth / viewportRatio;
        if (viewportHeight > maxHeight) {
            viewportHeight = maxHeight;
            viewportWidth = maxHeight * viewportRatio;
        }
        float left = (width - viewportWidth) / 2;
        float top = (height - viewportHeight) / 2;
        viewport.set(left, top, left + viewportWidth, top + viewportHeight);
        overlayPath.reset();
        // With even-odd fill, the rounded viewport inside the full-view rectangle becomes a hole.
        // The overlay therefore dims only what lies outside the viewport.
        overlayPath.setFillType(Path.FillType.EVEN_ODD);
        overlayPath.addRect(0, 0, width, height, Path.Direction.CW);
        overlayPath.addRoundRect(viewport, config.getDimRadius(), config.getDimRadius(), Path.Direction.CW);
        fillViewport();
    }

    /**
     * Scales the image to the smallest size that covers the viewport and centres it there.
     */
    private void fillViewport() {
        Drawable drawable = getDrawable();
        if (drawable == null || viewport.isEmpty()) return;
        float width = drawable.getIntrinsicWidth();
        float height = drawable.getIntrinsicHeight();
        // The larger of the two ratios makes both sides at least as big as the viewport. For
        // example, a 2000x1000 image for a 500x500 viewport gets max(0.25, 0.5) = 0.5, giving
        // 1000x500.
        float scale = Math.max(viewport.width() / width, viewport.height() / height);
        matrix.setScale(scale, scale);
        // The translation is applied after the scale, so it moves the scaled image's centre onto
        // the viewport's centre.
        matrix.postTranslate(viewport.centerX() - width * scale / 2, viewport.centerY() - height * scale / 2);
        setImageMatrix(matrix);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // The down event is consumed so that the following move events arrive.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Each move uses the distance since the previous event, not since the down point.
                moveImage(event.getX() - lastX, event.getY() - lastY);
                lastX = event.getX();
                lastY = event.getY();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Moves the image by the drag, stopping where an edge of the image meets the viewport's.
     */
    private void moveImage(float dx, float dy) {
        Drawable drawable = getDrawable();
        if (drawable == null) return;
        RectF image = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(image);
        // The drag is held between viewport.right - image.right and viewport.left - image.left.
        // For example, an image spanning 0..1000 under a 250..750 viewport allows dx from -250 to
        // 250.
        dx = Math.min(Math.max(dx, viewport.right - image.right), viewport.left - image.left);
        dy = Math.min(Math.max(dy, viewport.bottom - image.bottom), viewport.top - image.top);
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The overlay is drawn after the image so that it dims the image outside the viewport.
        canvas.drawPath(overlayPath, overlayPaint);
        if (config.getGridMode() != 0 && config.getGridWidth() > 0) {
            // For i = 1 and 2, the lines fall at i/3 of the viewport's width and height, splitting
            // it into thirds.
            for (int i = 1; i < 3; i++) {
                float x = viewport.left + viewport.width() * i / 3;
                float y = viewport.top + viewport.height() * i / 3;
                canvas.drawLine(x, viewport.top, x, viewport.bottom, gridPaint);
                canvas.drawLine(viewport.left, y, viewport.right, y, gridPaint);
            }
        }
        // The border uses the same corner radius as the overlay's hole, so it traces the hole's
        // edge.
        canvas.drawRoundRect(viewport, config.getDimRadius(), config.getDimRadius(), borderPaint);
    }

    public static class RequestBuilder {
        private final CropView cropView;

        RequestBuilder(CropView cropView) {
            this.cropView = cropView;
        }

        public CropRequest build() {
            return new CropRequest(cropView);
        }
    }
}
