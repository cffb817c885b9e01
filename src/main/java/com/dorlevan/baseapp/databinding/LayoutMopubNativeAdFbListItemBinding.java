/*
 * Gives typed access to the seven views of a native ad list item, including two MediaView
 * instances from the Facebook ads SDK and a privacy-icon container. It carries no model, and every
 * field is final and set once by the constructor.
 */
package com.dorlevan.baseapp.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.ads.MediaView;

public abstract class LayoutMopubNativeAdFbListItemBinding extends ViewDataBinding {
  /**
   * The button that the subclass takes from the slot mapped to the native_cta id.
   */
  public final Button ctaButton;

  public final MediaView nativeIcon;

  public final MediaView nativeMedia;

  public final RelativeLayout rootLayout;

  public final RelativeLayout privacyIconLayout;

  public final TextView nativeText;

  public final TextView nativeTitle;

  public LayoutMopubNativeAdFbListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button ctaButton, MediaView nativeIcon, MediaView nativeMedia,
      RelativeLayout rootLayout, RelativeLayout privacyIconLayout, TextView nativeText,
      TextView nativeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctaButton = ctaButton;
    this.nativeIcon = nativeIcon;
    this.nativeMedia = nativeMedia;
    this.rootLayout = rootLayout;
    this.privacyIconLayout = privacyIconLayout;
    this.nativeText = nativeText;
    this.nativeTitle = nativeTitle;
  }
}
