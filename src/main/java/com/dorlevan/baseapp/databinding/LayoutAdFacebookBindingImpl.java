/*
 * Locates the native ad layout's views after inflation and hands them to the abstract class. There
 * are no variables or expressions, so binding passes only clear the dirty flags. The static id
 * table assigns each child view a slot in the bindings array, the root takes slot 0, and the
 * constructor casts each slot to its field type.
 */
package com.dorlevan.baseapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.MediaView;
import com.hvmobile.kaiju.godzilla.wallpapers.R;

public class LayoutAdFacebookBindingImpl extends LayoutAdFacebookBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps view resource ids to bindings slots 1 to 8; mapBindings places each matching view at
    // its slot.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.native_ad_icon, 1);
    sViewsWithIds.put(R.id.native_ad_title, 2);
    sViewsWithIds.put(R.id.native_ad_sponsored_label, 3);
    sViewsWithIds.put(R.id.ad_choices_container, 4);
    sViewsWithIds.put(R.id.native_ad_media, 5);
    sViewsWithIds.put(R.id.native_ad_social_context, 6);
    sViewsWithIds.put(R.id.native_ad_body, 7);
    sViewsWithIds.put(R.id.native_ad_call_to_action, 8);
  }

  public long mDirtyFlags = -1L;
  public LayoutAdFacebookBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Nine slots: the root plus the eight ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  public LayoutAdFacebookBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[0]
        , (TextView) bindings[7]
        , (Button) bindings[8]
        , (MediaView) bindings[1]
        , (MediaView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    // Only the root's tag is cleared; the other views are reached through the id table.
    this.rootLayout.setTag(null);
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
    // There are no expressions, so the pass only resets the flags, and hasPendingBindings then
    // reports false.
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
