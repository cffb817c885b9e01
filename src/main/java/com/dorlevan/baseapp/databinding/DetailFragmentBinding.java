package com.dorlevan.baseapp.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.dorlevan.base.view.BaseTextView;
import com.dorlevan.baseapp.ui.detail.DetailViewModel;

/**
 * The type Detail fragment binding.
 */
public abstract class DetailFragmentBinding extends ViewDataBinding {
    /**
     * The Banner.
     *
     * @see R.id#banner
     */
    public final FrameLayout banner;

    /**
     * The App bar layout.
     *
     * @see R.id#app_bar
     */
    public final AppBarLayout appBarLayout;

    /**
     * The Scroll up.
     */
    public final AppCompatImageView scrollUp;

    /**
     * The Bottom sheet.
     */
    public final NestedScrollView bottomSheet;

    /**
     * The Recyclerview suggested.
     *
     * @see R.id#recyclerview_suggested
     */
    public final RecyclerView recyclerviewSuggested;

    /**
     * The Img back.
     */
    public final AppCompatImageView imgBack;

    /**
     * The Tv share.
     */
    public final AppCompatImageView tvShare;

    /**
     * The Tv download.
     */
    public final AppCompatImageView tvDownload;

    /**
     * @see R.id#tv_title
     */
    public final BaseTextView tvTitle;

    /**
     * The Toolbar.
     *
     * @see R.id#toolbar
     */
    public final Toolbar toolbar;

    /**
     * @see R.id#ll_toolbar
     */
    public final RelativeLayout llToolbar;

    /**
     * @see R.id#viewpager
     */
    public final ViewPager2 viewpager;

    /**
     * The Tv set.
     */
    public final BaseTextView tvSet;

    /**
     * The Tv favorites.
     */
    public final AppCompatImageView tvFavorites;

    public DetailViewModel mViewModel;

    /**
     * Instantiates a new Detail fragment binding.
     *
     * @param bindingComponent    the binding component
     * @param root                the root
     * @param localFieldCount     the local field count
     * @param appBarLayout        the app bar layout
     * @param banner              the banner
     * @param bottomSheet         the bottom sheet
     * @param imgBack             the img back
     * @param toolbar             the toolbar
     * @param tvDownload          the tv download
     * @param tvSet               the tv set
     * @param tvShare             the tv share
     * @param tvTitle             the tv title
     * @param llToolbar           the ll toolbar
     * @param viewPager2          the view pager 2
     * @param recyclerviewSuggest the recyclerview suggest
     * @param scrollUp            the scroll up
     * @param tvFavorites         the tv favorites
     */
    public DetailFragmentBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout, FrameLayout banner, NestedScrollView bottomSheet, AppCompatImageView imgBack, RelativeLayout llToolbar, RecyclerView recyclerviewSuggest, AppCompatImageView scrollUp, Toolbar toolbar, AppCompatImageView tvDownload, AppCompatImageView tvFavorites, BaseTextView tvSet, AppCompatImageView tvShare, BaseTextView tvTitle, ViewPager2 viewPager2) {
        // Five parameters share the type AppCompatImageView and two share BaseTextView. A call
        // that swaps two of them still compiles but wires the wrong view into the field.
        super(bindingComponent, root, localFieldCount);
        // Fields are assigned in parameter order, which is alphabetical by view, not the order the
        // fields are declared above.
        this.appBarLayout = appBarLayout;
        this.banner = banner;
        this.bottomSheet = bottomSheet;
        this.imgBack = imgBack;
        this.llToolbar = llToolbar;
        // The parameter is named recyclerviewSuggest but fills the field recyclerviewSuggested.
        this.recyclerviewSuggested = recyclerviewSuggest;
        this.scrollUp = scrollUp;
        this.toolbar = toolbar;
        this.tvDownload = tvDownload;
        this.tvFavorites = tvFavorites;
        this.tvSet = tvSet;
        this.tvShare = tvShare;
        this.tvTitle = tvTitle;
        // The field viewpager is filled from the last parameter, viewPager2.
        this.viewpager = viewPager2;
    }

    /**
     * Sets view model.
     *
     * @param viewModel the view model
     */
    public abstract void setViewModel(DetailViewModel viewModel);

    public DetailViewModel getViewModel() {
        return mViewModel;
    }
}
