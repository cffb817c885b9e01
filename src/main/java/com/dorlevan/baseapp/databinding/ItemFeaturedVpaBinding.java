/*
 * Holds the image view, frame container and title text view of a featured item layout, plus the
 * Image model whose thumbnail and name the implementing subclass binds into those views.
 */
package com.dorlevan.baseapp.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.dorlevan.base.view.BaseTextView;
import com.dorlevan.baseapp.data.model.Image;

public abstract class ItemFeaturedVpaBinding extends ViewDataBinding {
  /**
   * The subclass reads this on each binding pass; nothing in this class marks bindings dirty when
   * the field changes.
   */
  public Image mImage;

  public final AppCompatImageView imageView;

  public final FrameLayout container;

  public final BaseTextView titleView;

  public ItemFeaturedVpaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, FrameLayout container, BaseTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.container = container;
    this.titleView = titleView;
  }
}
