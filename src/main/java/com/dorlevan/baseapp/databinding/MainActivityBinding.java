/*
 * Gives typed access to one FragmentContainerView in the main activity's layout; the constructor
 * stores it once and no model is bound.
 */
package com.dorlevan.baseapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class MainActivityBinding extends ViewDataBinding {
  public final FragmentContainerView navHostFragment;

  public MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView navHostFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navHostFragment = navHostFragment;
  }
}
