package com.dorlevan.baseapp.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dorlevan.base.view.BaseTextView;
import com.dorlevan.base.view.StretchedTabLayout;

/**
 * Holds the main screen's views: the tabs and their pager, the share and rate buttons and the
 * banner. No variables are bound.
 */
public abstract class MainFragmentBinding extends ViewDataBinding {
  public final FrameLayout banner;

  public final BaseTextView rateThisApp;

  public final BaseTextView shareThisApp;

  public final StretchedTabLayout tabs;

  public final ViewPager viewPager;

  public MainFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout banner, BaseTextView rateThisApp, BaseTextView shareThisApp,
      StretchedTabLayout tabs, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.rateThisApp = rateThisApp;
    this.shareThisApp = shareThisApp;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }
}
