/*
 * Holds the views of an inflated cropper layout and tracks whether a rebind is pending. The static
 * id table assigns three views to slots 1 to 3 of the array that mapBindings fills, with slot 0
 * holding the root CoordinatorLayout. The second constructor casts those slots into the base class
 * fields. invalidateAll sets the dirty flags to 2, setImage ORs in 1, and executeBindings resets
 * them to 0. executeBindings writes nothing to the views, so a stored image only raises a BR.image
 * notification and a rebind request.
 */
package com.dorlevan.baseapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hvmobile.kaiju.godzilla.wallpapers.R;
import com.dorlevan.baseapp.BR;
import com.dorlevan.baseapp.data.model.Image;

/**
 * The type Cropper fragment binding.
 */
public class CropperFragmentBindingImpl extends CropperFragmentBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.crop_view, 1);
        sViewsWithIds.put(R.id.progress, 2);
        sViewsWithIds.put(R.id.tv_set, 3);
    }

    public final CoordinatorLayout rootLayout;
    /**
     * Starts with every bit set, though the constructor's invalidateAll() replaces it with 2
     * before the binding is used.
     */
    public long dirtyFlags = -1;

    /**
     * Instantiates a new Cropper fragment binding.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     */
    public CropperFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 4 covers the root plus the three views in sViewsWithIds, so every index in
        // that table must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public CropperFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.dorlevan.baseapp.common.cropper.CropView) bindings[1], (androidx.core.widget.ContentLoadingProgressBar) bindings[2], (com.dorlevan.base.view.BaseTextView) bindings[3]);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Registers this binding on the root view so it can later be looked up from that view.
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
            // The value 2 marks the whole binding as needing a rebind. executeBindings() sets it back to 0,
            // after which hasPendingBindings() returns false.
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
    public void setImage(Image image) {
        this.mImage = image;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.image);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.image == variableId) {
            setImage((Image) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passes 0 observable fields, so no field change is ever reported.
        return false;
    }
}
