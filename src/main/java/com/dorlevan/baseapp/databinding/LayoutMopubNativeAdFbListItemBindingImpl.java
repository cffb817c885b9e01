/*
 * Finds the native ad list item's views after inflation and passes them to the abstract class;
 * with no variables, binding passes only clear the dirty flags. The static table assigns six child
 * ids to slots 1 to 6, the root fills slot 0, and the constructor casts each slot into its field.
 */
package com.dorlevan.baseapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.MediaView;
import com.hvmobile.kaiju.godzilla.wallpapers.R;

public class LayoutMopubNativeAdFbListItemBindingImpl extends LayoutMopubNativeAdFbListItemBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Ids differ from field names: native_media_view feeds nativeMedia, native_cta feeds ctaButton
    // and native_privacy_information_icon_layout feeds privacyIconLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.native_icon, 1);
    sViewsWithIds.put(R.id.native_title, 2);
    sViewsWithIds.put(R.id.native_text, 3);
    sViewsWithIds.put(R.id.native_media_view, 4);
    sViewsWithIds.put(R.id.native_cta, 5);
    sViewsWithIds.put(R.id.native_privacy_information_icon_layout, 6);
  }

  public long mDirtyFlags = -1L;
  public LayoutMopubNativeAdFbListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Seven slots: the root plus the six id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public LayoutMopubNativeAdFbListItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[5]
        , (MediaView) bindings[1]
        , (MediaView) bindings[4]
        , (RelativeLayout) bindings[0]
        , (RelativeLayout) bindings[6]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Invalidation sets bit 0x1 and requests a rebind; executeBindings then resets the word to
        // zero.
        mDirtyFlags = 0x1L;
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
    synchronized(this) {
      mDirtyFlags = 0;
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
