/*
 * Exposes the image and title views of a market item layout, and the Recommended model that is
 * bound into them through the abstract setter.
 */
package com.dorlevan.baseapp.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.dorlevan.base.view.BaseTextView;
import com.dorlevan.baseapp.data.model.Recommended;

public abstract class ItemMarketBinding extends ViewDataBinding {
  /**
   * Read by getRecommended and by the subclass's binding pass.
   */
  public Recommended mRecommended;

  public final AppCompatImageView imageView;

  public final BaseTextView titleView;

  public ItemMarketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, BaseTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.titleView = titleView;
  }

  /**
   * Implementations record the model and schedule a rebind that refreshes both views.
   */
  public abstract void setRecommended(Recommended recommended);

  public Recommended getRecommended() {
    return mRecommended;
  }
}
