package com.dorlevan.baseapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

/**
 * The type Item ad facebook binding.
 */
public abstract class ItemAdFacebookBinding extends ViewDataBinding {
    /**
     * The Native ad layout.
     */
    public final NativeAdLayout nativeAdContainer;

    public NativeAd mAd;

    /**
     * Instantiates a new Item ad facebook binding.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     * @param localFieldCount  the local field count
     * @param nativeAdContainer the native ad layout
     */
    public ItemAdFacebookBinding(Object bindingComponent, View root, int localFieldCount, NativeAdLayout nativeAdContainer) {
        super(bindingComponent, root, localFieldCount);
        // This is the only view held. The implementation reads it from index 0, the layout root.
        this.nativeAdContainer = nativeAdContainer;
    }

    /**
     * Sets ad.
     *
     * @param ad the ad
     */
    public abstract void setAd(NativeAd ad);

    public NativeAd getAd() {
        return mAd;
    }
}
