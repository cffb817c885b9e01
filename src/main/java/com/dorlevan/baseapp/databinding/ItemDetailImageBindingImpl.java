package com.dorlevan.baseapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorlevan.base.databinding.BaseViewBA;
import com.dorlevan.baseapp.BR;
import com.dorlevan.baseapp.common.bindingadapter.BaseImageViewBA;
import com.dorlevan.baseapp.data.model.Image;

/**
 * The type Item detail image binding.
 */
public class ItemDetailImageBindingImpl extends ItemDetailImageBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // There is no id map. The indexes are root 0, imageView 1 and container 2, matching the
        // size 3 below.
        sViewsWithIds = null;
    }

    public final RelativeLayout rootLayout;
    public long dirtyFlags = -1;

    /**
     * Instantiates a new Item detail image binding.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     */
    public ItemDetailImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ItemDetailImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The container is cast from index 2 and imageView from index 1. Swapping them would fail
        // the casts, since the types differ.
        super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[2], (androidx.appcompat.widget.AppCompatImageView) bindings[1]);
        this.container.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        Image image;

        synchronized (this) {
            // The flags are read and reset in one locked step, so a setImage running after it
            // marks the binding dirty again.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The field is read after the lock is released.
        image = this.mImage;

        String imageUrl = null;
        Integer status = null;
        String thumbUrl = null;
        boolean isVisible = false;

        // bit 0: image changed, bit 1: everything invalidated
        if ((dirtyFlags & 3L) != 0 && image != null) {
            // With a null image, imageUrl, status and thumbUrl all stay null and are still passed
            // on below.
            imageUrl = image.getImageUrl();
            status = image.getStatus();
            thumbUrl = image.getThumbUrl();
        }

        if ((dirtyFlags & 3L) != 0) {
            // isVisible is true only when safeUnbox(status) returns exactly 1. Otherwise false is passed
            // to setViewVisible.
            isVisible = safeUnbox(status) == 1;
        }

        if ((dirtyFlags & 3L) != 0) {
            // The container visibility and the image load both run for either bit, including when
            // all values are null.
            BaseViewBA.setViewVisible(this.container, isVisible);
            BaseImageViewBA.loadImage(this.imageView, imageUrl, thumbUrl);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            // The OR keeps any pending bit 1. For example, after invalidateAll() the flags go from 2 to 3.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.image);
        // The bit is set before this call, so the next executeBindings() sees that the image changed.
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
        return false;
    }
}
