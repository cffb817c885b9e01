/*
 * Gives typed access to the views of a list screen: loading, empty and content frames, a progress
 * bar, a RecyclerView with a FastScroller, and a ContentView. The fields are final and set once by
 * the constructor.
 */
package com.dorlevan.baseapp.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.futuremind.recyclerviewfastscroll.FastScroller;
import com.dorlevan.base.view.ContentView;

public abstract class LayoutListBinding extends ViewDataBinding {
  /**
   * The frame found under the content_list id, not under an id named content.
   */
  public final FrameLayout content;

  public final FrameLayout empty;

  public final FastScroller fastscroll;

  public final FrameLayout loading;

  public final ContentLoadingProgressBar progress;

  public final RecyclerView recyclerview;

  public final ContentView stateview;

  public LayoutListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout content, FrameLayout empty, FastScroller fastscroll, FrameLayout loading,
      ContentLoadingProgressBar progress, RecyclerView recyclerview, ContentView stateview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.empty = empty;
    this.fastscroll = fastscroll;
    this.loading = loading;
    this.progress = progress;
    this.recyclerview = recyclerview;
    this.stateview = stateview;
  }
}
