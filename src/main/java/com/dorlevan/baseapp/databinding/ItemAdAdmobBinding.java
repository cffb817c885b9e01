package com.dorlevan.baseapp.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.dorlevan.baseapp.common.admanager.TemplateView;
import com.dorlevan.baseapp.data.model.AdAdmob;

/**
 * The type Item ad admob binding.
 */
public abstract class ItemAdAdmobBinding extends ViewDataBinding {
    /**
     * The Container.
     */
    public final FrameLayout container;

    /**
     * The Native ad.
     *
     * @see R.id#native_ad
     */
    public final TemplateView nativeAd;

    public AdAdmob mAdmob;

    /**
     * Instantiates a new Item ad admob binding.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     * @param localFieldCount  the local field count
     * @param container        the container
     * @param nativeAd         the native ad
     */
    public ItemAdAdmobBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout container, TemplateView nativeAd) {
        super(bindingComponent, root, localFieldCount);
        // container is the layout root, read from index 0 in the implementation. nativeAd is the
        // single view with an id, at index 1.
        this.container = container;
        this.nativeAd = nativeAd;
    }

    /**
     * Sets admob.
     *
     * @param admob the admob
     */
    public abstract void setAdmob(AdAdmob admob);

    public AdAdmob getAdmob() {
        return mAdmob;
    }
}
