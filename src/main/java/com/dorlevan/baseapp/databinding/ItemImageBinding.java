/*
 * Exposes the image view and constraint container of an image item layout, and declares the setter
 * through which an Image is supplied for binding.
 */
package com.dorlevan.baseapp.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dorlevan.baseapp.data.model.Image;

public abstract class ItemImageBinding extends ViewDataBinding {
  public Image mImage;

  public final AppCompatImageView imageView;

  public final ConstraintLayout container;

  public ItemImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.container = container;
  }

  /**
   * Implementations store the Image, flag it dirty and request a rebind.
   */
  public abstract void setImage(Image image);

  public Image getImage() {
    return mImage;
  }
}
