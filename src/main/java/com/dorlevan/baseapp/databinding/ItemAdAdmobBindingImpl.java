/*
 * Binds a native ad item whose root FrameLayout is the container field and whose child
 * TemplateView is found through the id table. setAdmob stores the AdAdmob, ORs bit 1 into the
 * dirty flags, notifies BR.admob and requests a rebind. executeBindings only resets the flags to
 * 0, so no ad data reaches the views here.
 */
package com.dorlevan.baseapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hvmobile.kaiju.godzilla.wallpapers.R;
import com.dorlevan.baseapp.BR;
import com.dorlevan.baseapp.data.model.AdAdmob;

/**
 * The type Item ad admob binding.
 */
public class ItemAdAdmobBindingImpl extends ItemAdAdmobBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.native_ad, 1);
    }

    public long dirtyFlags = -1;

    /**
     * Instantiates a new Item ad admob binding.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     */
    public ItemAdAdmobBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root container at 0 and the native ad view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public ItemAdAdmobBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[0], (com.dorlevan.baseapp.common.admanager.TemplateView) bindings[1]);
        // container is the root itself, taken from bindings[0], so this binding has no separate
        // root field.
        this.container.setTag(null);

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
            // The value 2 marks everything for rebinding, and executeBindings() resets it to 0.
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
    public void setAdmob(AdAdmob admob) {
        this.mAdmob = admob;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.admob);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than BR.admob returns false, and a value for BR.admob that is not an
        // AdAdmob would fail the cast.
        if (BR.admob == variableId) {
            setAdmob((AdAdmob) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always reports no change.
        return false;
    }
}
