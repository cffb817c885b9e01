package com.dorlevan.baseapp.databinding;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import com.dorlevan.base.view.BaseTextView;
import com.dorlevan.baseapp.common.cropper.CropView;
import com.dorlevan.baseapp.data.model.Image;

/**
 * The type Cropper fragment binding.
 */
public abstract class CropperFragmentBinding extends ViewDataBinding {
    /**
     * The Crop view.
     */
    public final CropView cropView;

    /**
     * @see R.id#progress
     */
    public final ContentLoadingProgressBar progress;

    /**
     * @see R.id#tv_set
     */
    public final BaseTextView tvSet;

    /**
     * The image.
     */
    public Image mImage;

    /**
     * Instantiates a new Cropper fragment binding.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     * @param localFieldCount  the local field count
     * @param cropView         the crop view
     * @param progress         the progress bar
     * @param tvSet            the tv set
     */
    public CropperFragmentBinding(Object bindingComponent, View root, int localFieldCount, CropView cropView, ContentLoadingProgressBar progress, BaseTextView tvSet) {
        // The views arrive already resolved from the implementation's bindings array, so these
        // final fields are set once here. The image field starts null.
        super(bindingComponent, root, localFieldCount);
        // The parameter order (cropView, progress, tvSet) must match the casts of bindings[1],
        // [2] and [3] in the implementation, or the wrong view lands in each field.
        this.cropView = cropView;
        this.progress = progress;
        this.tvSet = tvSet;
    }

    /**
     * Sets image.
     *
     * @param image the image
     */
    public abstract void setImage(Image image);

    public Image getImage() {
        return mImage;
    }
}
