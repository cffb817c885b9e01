/*
 * Binds the main screen layout: a LinearLayout root and five child views found by id. mapBindings
 * fills a six-slot array at the indexes given in sViewsWithIds, and the constructor passes those
 * slots to the parent in its parameter order, which is not slot order. No variables are bound, so
 * a rebind only clears the dirty flag.
 */
package com.dorlevan.baseapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dorlevan.base.view.BaseTextView;
import com.dorlevan.base.view.StretchedTabLayout;
import com.hvmobile.kaiju.godzilla.wallpapers.R;

public class MainFragmentBindingImpl extends MainFragmentBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The numbers are array slots: 1 share, 2 rate, 3 tabs, 4 pager, 5 banner, with slot 0 left
    // for the root.
    sViewsWithIds.put(R.id.share_this_app, 1);
    sViewsWithIds.put(R.id.rate_this_app, 2);
    sViewsWithIds.put(R.id.tabs, 3);
    sViewsWithIds.put(R.id.view_pager, 4);
    sViewsWithIds.put(R.id.banner, 5);
  }

  public long mDirtyFlags = -1L;

  public final LinearLayout mboundView0;

  public MainFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six slots: the root plus the five views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public MainFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The parent takes banner, rate, share, tabs, pager, so the slots are read as 5, 2, 1, 3, 4; a
    // wrong index would cast the wrong view and throw.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[5]
        , (BaseTextView) bindings[2]
        , (BaseTextView) bindings[1]
        , (StretchedTabLayout) bindings[3]
        , (ViewPager) bindings[4]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules the first rebind, which has no bound values to write.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
      // Nothing to write, so running the bindings only marks them done.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
