/*
 * Binds a Recommended model into a market item: its image URL goes to the image view through
 * BaseImageViewBA.loadImageWithPlaceholder and its name goes to the title view. setRecommended,
 * called directly or through setVariable with BR.recommended, stores the model, sets dirty bit 0x1
 * and requests a rebind; invalidateAll sets bit 0x2. executeBindings swaps the flag word to zero
 * under the object's lock and rebinds both views whenever either bit was set.
 */
package com.dorlevan.baseapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dorlevan.base.view.BaseTextView;
import com.dorlevan.baseapp.BR;
import com.dorlevan.baseapp.common.bindingadapter.BaseImageViewBA;
import com.dorlevan.baseapp.data.model.Recommended;

public class ItemMarketBindingImpl extends ItemMarketBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public long mDirtyFlags = -1L;

  /**
   * The root LinearLayout from slot 0 is kept here because the abstract class exposes only the
   * image and title views.
   */
  public final LinearLayout rootLayout;

  public ItemMarketBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots: root layout at 0, image at 1 and title at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public ItemMarketBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (BaseTextView) bindings[2]
        );
    this.imageView.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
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
  public void setRecommended(Recommended recommended) {
    this.mRecommended = recommended;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.recommended);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are taken and cleared in one locked step, so a change that arrives while views are
      // updated sets fresh bits for the next pass instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        // localize variables for thread safety
        java.lang.String recommendedName = null;
        boolean recommendedJavaLangObjectNull = false;
        java.lang.String recommendedImage = null;
        Recommended recommended = mRecommended;

        // Example: setRecommended(null) gives flags 0x1, and 0x1 & 0x3 is nonzero, so the loader
        // receives a null URL and the title receives null text.
        if ((dirtyFlags & 0x3L) != 0) {
            recommendedJavaLangObjectNull = (recommended) != (null);
            if (recommendedJavaLangObjectNull) {
                recommendedName = recommended.getName();
                recommendedImage = recommended.getImage();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BaseImageViewBA.loadImageWithPlaceholder(this.imageView, recommendedImage, null, null);
            TextViewBindingAdapter.setText(this.titleView, recommendedName);
        }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (BR.recommended == variableId) {
      setRecommended((Recommended) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
