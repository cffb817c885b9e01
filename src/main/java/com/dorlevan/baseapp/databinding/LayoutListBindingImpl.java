/*
 * Resolves the list layout's views from its SwipeRefreshLayout root and hands them to the abstract
 * class. The static table gives seven child ids the slots 1 to 7; the root fills slot 0 and
 * becomes mboundView0. With no variables, invalidateAll only sets dirty bit 0x1 and requests a
 * rebind, and executeBindings only clears the flags.
 */
package com.dorlevan.baseapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.futuremind.recyclerviewfastscroll.FastScroller;
import com.hvmobile.kaiju.godzilla.wallpapers.R;
import com.dorlevan.base.view.ContentView;

public class LayoutListBindingImpl extends LayoutListBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.stateview, 1);
    sViewsWithIds.put(R.id.loading, 2);
    sViewsWithIds.put(R.id.progress, 3);
    sViewsWithIds.put(R.id.empty, 4);
    // The content_list id fills slot 5, which the constructor passes on as the content frame.
    sViewsWithIds.put(R.id.content_list, 5);
    sViewsWithIds.put(R.id.recyclerview, 6);
    sViewsWithIds.put(R.id.fastscroll, 7);
  }

  public long mDirtyFlags = -1L;

  /**
   * The root refresh layout from slot 0, held only by this class; its tag is cleared in the
   * constructor.
   */
  public final SwipeRefreshLayout mboundView0;

  public LayoutListBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Eight slots: the root plus the seven id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  public LayoutListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[5]
        , (FrameLayout) bindings[4]
        , (FastScroller) bindings[7]
        , (FrameLayout) bindings[2]
        , (ContentLoadingProgressBar) bindings[3]
        , (RecyclerView) bindings[6]
        , (ContentView) bindings[1]
        );
    this.mboundView0 = (SwipeRefreshLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x1 is used here because setVariable accepts no variables.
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
