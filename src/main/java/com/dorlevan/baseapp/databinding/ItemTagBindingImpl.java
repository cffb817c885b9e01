/*
 * Shows a Tag's name, prefixed with "#", in the layout's only text view. The constructor resolves
 * the view and calls invalidateAll, which sets dirty bit 0x2 and requests a rebind.
 * executeBindings clears the flags under the lock and, when bit 0x1 or 0x2 is set, rebuilds and
 * sets the text. setVariable accepts no id, so the Tag used is whatever mTag holds at pass time.
 */
package com.dorlevan.baseapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dorlevan.base.view.BaseTextView;
import com.dorlevan.baseapp.data.model.Tag;

public class ItemTagBindingImpl extends ItemTagBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public long mDirtyFlags = -1L;
  public ItemTagBindingImpl(DataBindingComponent bindingComponent, View root) {
    // One slot: the text view, which is also the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  public ItemTagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (BaseTextView) bindings[0]
        );
    this.textView.setTag(null);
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
        Tag tag = mTag;
        // "#" + tag.name
        java.lang.String hashTagText = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (tag != null) {
                hashTagText = tag.getName();
            }
            // Example: a tag named "cats" yields "#cats"; with a null tag, Java concatenation
            // renders the null name and the text becomes "#null".
            hashTagText = ("#") + (hashTagText);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, hashTagText);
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
