/*
 * Gives typed access to the nine views of a native ad layout, among them two MediaView instances
 * from the Facebook ads SDK, and inflates that layout. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.layout_ad_facebook. The binding declares no
 * variables to bind.
 */
package com.dorlevan.baseapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.MediaView;
import com.hvmobile.kaiju.godzilla.wallpapers.R;

public abstract class LayoutAdFacebookBinding extends ViewDataBinding {
  public final LinearLayout adChoicesContainer;

  public final LinearLayout rootLayout;

  public final TextView nativeAdBody;

  public final Button callToAction;

  public final MediaView nativeAdIcon;

  public final MediaView nativeAdMedia;

  public final TextView nativeAdSocialContext;

  public final TextView nativeAdSponsoredLabel;

  public final TextView nativeAdTitle;

  public LayoutAdFacebookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adChoicesContainer, LinearLayout rootLayout, TextView nativeAdBody, Button callToAction,
      MediaView nativeAdIcon, MediaView nativeAdMedia, TextView nativeAdSocialContext,
      TextView nativeAdSponsoredLabel, TextView nativeAdTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adChoicesContainer = adChoicesContainer;
    this.rootLayout = rootLayout;
    this.nativeAdBody = nativeAdBody;
    this.callToAction = callToAction;
    this.nativeAdIcon = nativeAdIcon;
    this.nativeAdMedia = nativeAdMedia;
    this.nativeAdSocialContext = nativeAdSocialContext;
    this.nativeAdSponsoredLabel = nativeAdSponsoredLabel;
    this.nativeAdTitle = nativeAdTitle;
  }

  /**
   * Uses the default DataBindingComponent; when attachToRoot is true, the inflated layout is added
   * to root.
   */
  public static LayoutAdFacebookBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the component, typed as Object, straight to inflateInternal; the three-argument
   * overload calls this with the default component.
   */
  @Deprecated
  public static LayoutAdFacebookBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<LayoutAdFacebookBinding>inflateInternal(inflater, R.layout.layout_ad_facebook, root, attachToRoot, component);
  }
}
