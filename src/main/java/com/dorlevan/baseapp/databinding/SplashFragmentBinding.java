package com.dorlevan.baseapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The splash screen shown while the app config loads. It holds no view fields and binds no variables.
 */
public abstract class SplashFragmentBinding extends ViewDataBinding {
  public SplashFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
