package com.dorlevan.base.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The loading footer of a paged list. It holds no view fields and binds no variables.
 */
public abstract class ItemPagingProgressBinding extends ViewDataBinding {
  public ItemPagingProgressBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
