/*
 * Holds the crop view's drawing settings: overlay colour, viewport corner radius, border and grid
 * line widths, padding and grid mode. fromAttributes reads them from XML attributes through the
 * setters. The setters replace a non-positive border width with 10 and clamp a non-positive radius
 * or grid width to 0; padding, colour and mode are stored as given.
 */
package com.dorlevan.baseapp.common.cropper;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.dorlevan.baseapp.R;

public class CropViewConfig {
    public int overlayColor = 0xc8000000;

    public float dimRadius = 0;

    public float borderWidth = 10;

    public float gridWidth = 0;

    public int borderPadding = 0;

    public int gridMode = 0;

    public float getBorderWidth() {
        return borderWidth;
    }

    public float getGridWidth() {
        return gridWidth;
    }

    public int getOverlayColor() {
        return overlayColor;
    }

    public int getBorderPadding() {
        return borderPadding;
    }

    public float getDimRadius() {
        return dimRadius;
    }

    public static CropViewConfig fromAttributes(Context context, AttributeSet attrs) {
        CropViewConfig config = new CropViewConfig();

        // With no attributes, the context is not read and the field defaults are returned.
        if (attrs == null) {
            return config;
        }

        TypedArray typedAttrs = context.obtainStyledAttributes(attrs, R.styleable.CropView);

        // Each default equals the field default, and the values pass through the setters' clamping.
        config.setDimRadius(typedAttrs.getFloat(R.styleable.CropView_cropViewportRadius, 0));
        config.setBorderWidth(typedAttrs.getFloat(R.styleable.CropView_cropBorderWidth, 10));
        config.setGridWidth(typedAttrs.getFloat(R.styleable.CropView_cropGridLineWidth, 0));
        config.setOverlayColor(typedAttrs.getColor(R.styleable.CropView_cropOverlayColor, 0xc8000000));
        // Padding is converted to whole pixels here, unlike the widths and radius, which are read
        // as plain floats.
        config.setBorderPadding(typedAttrs.getDimensionPixelSize(R.styleable.CropView_cropPadding, 0));
        config.setGridMode(typedAttrs.getInt(R.styleable.CropView_cropGridMode, 0));

        // Recycling hands the TypedArray back for reuse, so all reads above must come before it.
        typedAttrs.recycle();

        return config;
    }

    public void setBorderWidth(float width){
        // For example, 0 or -3 becomes 10, while 2.5 is kept.
        borderWidth = width <= 0 ? 10 : width;
    }

    public void setGridWidth(float width){
        gridWidth = width <= 0 ? 0 : width;
    }

    public void setGridMode(int mode){
        gridMode = mode;
    }

    public void setOverlayColor(int color) {
        overlayColor = color;
    }

    public void setBorderPadding(int padding) {
        borderPadding = padding;
    }

    public void setDimRadius(float distance) {

        dimRadius = distance <= 0 ? 0 : distance;
    }

    public int getGridMode() {
        return gridMode;
    }

}
