/*
 * Shows a Tag as an image plus a title inside a RelativeLayout root. setCategory stores the tag
 * and sets bit 1, and invalidateAll sets bit 2. executeBindings takes and clears the flags under
 * the lock. If either bit was set, it reads the image and name from the tag and hands them to
 * BaseImageViewBA.loadImageWithPlaceholder and TextViewBindingAdapter.setText.
 */
package com.dorlevan.baseapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dorlevan.baseapp.BR;
import com.dorlevan.baseapp.common.bindingadapter.BaseImageViewBA;
import com.dorlevan.baseapp.data.model.Tag;

/**
 * The type Item category binding.
 */
public class ItemCategoryBindingImpl extends ItemCategoryBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There is no id table: mapBindings fills the three slots, and the constructor casts index
        // 1 to the image view and index 2 to the title.
        sViewsWithIds = null;
    }

    public final RelativeLayout rootLayout;
    public long dirtyFlags = -1;

    /**
     * Instantiates a new Item category binding.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     */
    public ItemCategoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ItemCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.dorlevan.base.view.AspectRatioImageView) bindings[1], (com.dorlevan.base.view.BaseTextView) bindings[2]);
        this.image.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        Tag category;
        // These stay null when the category is null, so the image loader and setText still run but
        // receive null.
        String image = null;
        String name = null;

        synchronized (this) {
            // Copying and clearing under one lock means a setCategory() that arrives mid-bind sets
            // a new bit and requests another pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        category = this.mCategory;

        // bit 0: category changed, bit 1: everything invalidated
        if ((dirtyFlags & 3L) != 0 && category != null) {
            image = category.getImage();
            name = category.getName();
        }

        // This runs for either bit: 2 after invalidateAll(), 1 after setCategory, or 3 for both. At 0 nothing
        // is rebound.
        if ((dirtyFlags & 3L) != 0) {
            BaseImageViewBA.loadImageWithPlaceholder(this.image, image, null, null);
            TextViewBindingAdapter.setText(this.title, name);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 2 outright drops a pending bit 0. This does no harm, because
            // executeBindings() treats 1, 2 and 3 alike.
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
    public void setCategory(Tag category) {
        this.mCategory = category;
        synchronized (this) {
            // The OR keeps any pending bit 1 from invalidateAll(). For example, 2 | 1 = 3.
            dirtyFlags |= 1;
        }
        // Observers of BR.category hear about the change before the rebind is requested.
        notifyPropertyChanged(BR.category);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.category == variableId) {
            setCategory((Tag) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields were registered.
        return false;
    }
}
