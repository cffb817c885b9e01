/*
 * Exposes the root LinearLayout and SmileRating widget of a rating dialog layout, and inflates
 * that layout without a parent so that the caller attaches the returned view itself.
 */
package com.dorlevan.baseapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hsalf.smilerating.SmileRating;
import com.hvmobile.kaiju.godzilla.wallpapers.R;

public abstract class LayoutRatingDialogBinding extends ViewDataBinding {
  public final LinearLayout root;

  public final SmileRating smileRating;

  public LayoutRatingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, SmileRating smileRating) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.smileRating = smileRating;
  }

  /**
   * Uses the default DataBindingComponent; the layout is never attached to a parent here.
   */
  public static LayoutRatingDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutRatingDialogBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with attachToRoot false returns the layout's own root, unattached.
    return ViewDataBinding.<LayoutRatingDialogBinding>inflateInternal(inflater, R.layout.layout_rating_dialog, null, false, component);
  }
}
