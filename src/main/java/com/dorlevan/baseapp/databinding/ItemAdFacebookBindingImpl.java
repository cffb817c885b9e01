/*
 * Binds a native ad item that consists only of its root NativeAdLayout. With no id table,
 * mapBindings fills a single slot, which becomes nativeAdContainer. setAd stores the NativeAd,
 * marks bit 1 dirty, notifies BR.ad and requests a rebind. executeBindings merely clears the
 * flags, so the ad is never pushed into the layout from here.
 */
package com.dorlevan.baseapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorlevan.baseapp.BR;
import com.facebook.ads.NativeAd;

/**
 * The type Item ad facebook binding.
 */
public class ItemAdFacebookBindingImpl extends ItemAdFacebookBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public long dirtyFlags = -1;

    /**
     * Instantiates a new Item ad facebook binding.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     */
    public ItemAdFacebookBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot is enough because the root is the only view this binding holds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public ItemAdFacebookBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.facebook.ads.NativeAdLayout) bindings[0]);
        this.nativeAdContainer.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 2 marks everything for rebinding. hasPendingBindings() reports true until executeBindings() clears it.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void setAd(NativeAd ad) {
        this.mAd = ad;
        synchronized (this) {
            // ORing keeps a pending 2 from invalidateAll(), giving 3 rather than overwriting it.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.ad);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for BR.ad; callers get false for any other variable id.
        if (BR.ad == variableId) {
            setAd((NativeAd) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the super constructor registered 0 observable fields.
        return false;
    }
}
