/*
 * Loads an Image's thumbnail URL into the item's image view. setImage, or setVariable with
 * BR.image, stores the model, sets dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2
 * instead. executeBindings takes and clears the flags under the lock and, when either bit is set,
 * passes the URL to BaseImageViewBA.loadImageWithPlaceholder.
 */
package com.dorlevan.baseapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorlevan.baseapp.BR;
import com.dorlevan.baseapp.common.bindingadapter.BaseImageViewBA;
import com.dorlevan.baseapp.data.model.Image;

public class ItemImageBindingImpl extends ItemImageBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Bit 0x1 means the image changed and 0x2 means a full invalidation. The -1 start is replaced by
   * the constructor's invalidateAll.
   */
  public long mDirtyFlags = -1L;
  public ItemImageBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  public ItemImageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (ConstraintLayout) bindings[0]
        );
    this.imageView.setTag(null);
    this.container.setTag(null);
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
  public void setImage(Image image) {
    // The model is stored before the flag is set, so a pass triggered by this rebind reads the new
    // value.
    this.mImage = image;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.image);
    super.requestRebind();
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
        boolean imageJavaLangObjectNull = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null image sends a null URL to the loader, together with null for the last two
            // arguments.
            imageJavaLangObjectNull = (image) != (null);
            if (imageJavaLangObjectNull) {
                imageThumbUrl = image.getThumbUrl();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BaseImageViewBA.loadImageWithPlaceholder(this.imageView, imageThumbUrl, null, null);
        }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any other id returns false, telling the caller this binding has no such variable.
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
