/*
 * Binds an Image into the featured item views. The constructor resolves the three views from the
 * inflated root and schedules a first rebind. Each executeBindings pass copies and clears the
 * pending dirty bits, then loads the thumbnail URL into the image view and the name into the
 * title. A 64-bit flag word, guarded by this object's lock, is shared between invalidation and the
 * binding pass. setVariable accepts no id, so the Image bound is whatever mImage holds when the
 * pass runs.
 */
package com.dorlevan.baseapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dorlevan.base.view.BaseTextView;
import com.dorlevan.baseapp.common.bindingadapter.BaseImageViewBA;
import com.dorlevan.baseapp.data.model.Image;

public class ItemFeaturedVpaBindingImpl extends ItemFeaturedVpaBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Dirty bits: invalidateAll sets 0x2. Starting at -1 keeps every bit set until the constructor's
   * invalidateAll replaces the value.
   */
  public long mDirtyFlags = -1L;
  public ItemFeaturedVpaBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots: root container at 0, image at 1 and title at 2, matching the casts in the next
    // constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public ItemFeaturedVpaBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (FrameLayout) bindings[0]
        , (BaseTextView) bindings[2]
        );
    this.imageView.setTag(null);
    this.container.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        // localize variables for thread safety
        Image image = mImage;
        java.lang.String imageThumbUrl = null;
        java.lang.String imageName = null;
        boolean imageJavaLangObjectNull = false;

        // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero, so both views
        // are rebound; a null image leaves both the URL and the name null.
        if ((dirtyFlags & 0x3L) != 0) {
                // read image != null
                imageJavaLangObjectNull = (image) != (null);
            if (imageJavaLangObjectNull) {
                    // read image.thumbUrl
                    imageThumbUrl = image.getThumbUrl();
                    // read image.name
                    imageName = image.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BaseImageViewBA.loadImageWithPlaceholder(this.imageView, imageThumbUrl, null, null);
            TextViewBindingAdapter.setText(this.titleView, imageName);
        }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
