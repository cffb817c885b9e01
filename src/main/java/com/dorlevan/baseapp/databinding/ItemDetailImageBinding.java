package com.dorlevan.baseapp.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.dorlevan.baseapp.data.model.Image;

/**
 * The type Item detail image binding.
 */
public abstract class ItemDetailImageBinding extends ViewDataBinding {
    /**
     * The Container.
     */
    public final FrameLayout container;

    /**
     * The Image view.
     */
    public final AppCompatImageView imageView;

    /**
     * The Image.
     */
    public Image mImage;

    /**
     * Instantiates a new Item detail image binding.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     * @param localFieldCount  the local field count
     * @param container        the image container
     * @param imageView        the image
     */
    public ItemDetailImageBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout container, AppCompatImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        // container comes from index 2 and imageView from index 1 in the implementation, so the
        // parameter order is not index order.
        this.container = container;
        this.imageView = imageView;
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
