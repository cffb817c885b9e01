package com.dorlevan.baseapp.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.dorlevan.base.view.BaseTextView;

/**
 * The type Item featured binding.
 */
public abstract class ItemFeaturedBinding extends ViewDataBinding {
    /**
     * The Picture.
     *
     * @see R.id#iv_picture
     */
    public final AppCompatImageView picture;

    /**
     * The root layout.
     */
    public final RelativeLayout layout;

    /**
     * The Title.
     *
     * @see R.id#tv_title
     */
    public final BaseTextView title;

    /**
     * Instantiates a new Item featured binding.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     * @param localFieldCount  the local field count
     * @param picture          the picture
     * @param layout           the layout
     * @param title            the title
     */
    public ItemFeaturedBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView picture, RelativeLayout layout, BaseTextView title) {
        super(bindingComponent, root, localFieldCount);
        this.picture = picture;
        // layout is the root view, read from index 0 in the implementation, and sits between
        // picture and title in the parameter order.
        this.layout = layout;
        this.title = title;
    }
}
