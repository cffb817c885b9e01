package com.dorlevan.baseapp.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.dorlevan.base.view.BaseTextView;

/**
 * The type Image list fragment binding.
 */
public abstract class ImageListFragmentBinding extends ViewDataBinding {
    /**
     * The Market.
     *
     * @see R.id#market
     */
    public final ImageView market;

    /**
     * @see R.id#img_back
     */
    public final AppCompatImageView imgBack;

    /**
     * @see R.id#toolbar_title
     */
    public final BaseTextView toolbarTitle;

    /**
     * The Toolbar.
     *
     * @see R.id#toolbar
     */
    public final Toolbar toolbar;

    /**
     * @see R.id#banner
     */
    public final FrameLayout banner;

    /**
     * The Layout list.
     */
    public final LayoutListBinding content;

    /**
     * Instantiates a new Image list fragment binding.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     * @param localFieldCount  the local field count
     * @param banner           the banner
     * @param content          the layout list
     * @param imgBack          the img back
     * @param market           the market
     * @param toolbar          the toolbar
     * @param toolbarTitle     the toolbar title
     */
    public ImageListFragmentBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout banner, LayoutListBinding content, AppCompatImageView imgBack, ImageView market, Toolbar toolbar, BaseTextView toolbarTitle) {
        super(bindingComponent, root, localFieldCount);
        this.banner = banner;
        this.content = content;
        // This call must come after the assignment on the line above, since it is passed
        // this.content. Unlike the other fields, content is a binding, not a view.
        setContainedBinding(this.content);
        // The remaining views are plain assignments whose order does not matter.
        this.imgBack = imgBack;
        this.market = market;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }
}
