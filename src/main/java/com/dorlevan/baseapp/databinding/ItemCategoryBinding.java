package com.dorlevan.baseapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dorlevan.base.view.AspectRatioImageView;
import com.dorlevan.base.view.BaseTextView;
import com.dorlevan.baseapp.data.model.Tag;

/**
 * The type Item category binding.
 */
public abstract class ItemCategoryBinding extends ViewDataBinding {
    /**
     * The Image.
     */
    public final AspectRatioImageView image;

    /**
     * The Title.
     */
    public final BaseTextView title;

    /**
     * The Category.
     *
     * @see Tag
     */
    public Tag mCategory;

    /**
     * Instantiates a new Item category binding.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     * @param localFieldCount  the local field count
     * @param image            the image
     * @param title            the title
     */
    public ItemCategoryBinding(Object bindingComponent, View root, int localFieldCount, AspectRatioImageView image, BaseTextView title) {
        super(bindingComponent, root, localFieldCount);
        // category is not set here and stays null until assigned, so the first rebind may run with
        // a null category.
        this.image = image;
        this.title = title;
    }

    /**
     * Sets category.
     *
     * @param category the category
     */
    public abstract void setCategory(Tag category);

    public Tag getCategory() {
        return mCategory;
    }
}
