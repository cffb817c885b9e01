/*
 * Holds the picture and title of a featured item inside its root RelativeLayout. There is no bound
 * variable: setVariable rejects every id, and executeBindings only clears the dirty flags. As a
 * result, this binding never writes to the picture or the title.
 */
package com.dorlevan.baseapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hvmobile.kaiju.godzilla.wallpapers.R;

/**
 * The type Item featured binding.
 */
public class ItemFeaturedBindingImpl extends ItemFeaturedBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_picture, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
    }

    public long dirtyFlags = -1;

    /**
     * Instantiates a new Item featured binding.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     */
    public ItemFeaturedBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the two children listed in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ItemFeaturedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The layout field comes from bindings[0], the root, while picture and title come from
        // slots 1 and 2, which the id table assigns.
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatImageView) bindings[1], (android.widget.RelativeLayout) bindings[0], (com.dorlevan.base.view.BaseTextView) bindings[2]);
        this.layout.setTag(null);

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
            // The value 2 marks everything for rebinding. executeBindings() sets it back to 0, and hasPendingBindings() then
            // returns false.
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
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no change is reported.
        return false;
    }
}
