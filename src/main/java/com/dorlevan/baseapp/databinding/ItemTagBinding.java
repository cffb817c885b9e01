/*
 * Holds the single text view of a tag item layout and the Tag model whose name the subclass shows
 * as a hashtag.
 */
package com.dorlevan.baseapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dorlevan.base.view.BaseTextView;
import com.dorlevan.baseapp.data.model.Tag;

public abstract class ItemTagBinding extends ViewDataBinding {
  public Tag mTag;

  public final BaseTextView textView;

  public ItemTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
