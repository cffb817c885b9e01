/*
 * Maps the app's layout resources to their data-binding classes. A resource id is first turned
 * into a local number 1–19 through layoutIds. getDataBinder then checks that the root view's tag
 * names the same layout and builds the matching binding, while getLayoutId goes the other way,
 * from tag string to resource id. Field ids are turned into names through InnerBrLookup, and
 * collectDependencies returns two further mappers.
 */
package com.dorlevan.baseapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorlevan.baseapp.databinding.CropperFragmentBindingImpl;
import com.dorlevan.baseapp.databinding.DetailFragmentBindingImpl;
import com.dorlevan.baseapp.databinding.ImageListFragmentBindingImpl;
import com.dorlevan.baseapp.databinding.ItemAdAdmobBindingImpl;
import com.dorlevan.baseapp.databinding.ItemAdFacebookBindingImpl;
import com.dorlevan.baseapp.databinding.ItemCategoryBindingImpl;
import com.dorlevan.baseapp.databinding.ItemDetailImageBindingImpl;
import com.dorlevan.baseapp.databinding.ItemFeaturedBindingImpl;
import com.dorlevan.baseapp.databinding.ItemFeaturedVpaBindingImpl;
import com.dorlevan.baseapp.databinding.ItemImageBindingImpl;
import com.dorlevan.baseapp.databinding.ItemMarketBindingImpl;
import com.dorlevan.baseapp.databinding.ItemTagBindingImpl;
import com.dorlevan.baseapp.databinding.LayoutAdFacebookBindingImpl;
import com.dorlevan.baseapp.databinding.LayoutListBindingImpl;
import com.dorlevan.baseapp.databinding.LayoutMopubNativeAdFbListItemBindingImpl;
import com.dorlevan.baseapp.databinding.LayoutRatingDialogBindingImpl;
import com.dorlevan.baseapp.databinding.MainActivityBindingImpl;
import com.dorlevan.baseapp.databinding.MainFragmentBindingImpl;
import com.dorlevan.baseapp.databinding.SplashFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Binding classes are chosen in two steps, resource id to local number and then a tag check.
 * Adding a layout therefore needs a new constant, a layoutIds entry, a switch case and an
 * InnerLayoutIdLookup entry, all agreeing on the tag string.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as a layout it does not handle.
   */
  private static final int LAYOUT_CROPPERFRAGMENT = 1;
  private static final int LAYOUT_DETAILFRAGMENT = 2;
  private static final int LAYOUT_IMAGELISTFRAGMENT = 3;
  private static final int LAYOUT_ITEMADADMOB = 4;
  private static final int LAYOUT_ITEMADFACEBOOK = 5;
  private static final int LAYOUT_ITEMCATEGORY = 6;
  private static final int LAYOUT_ITEMDETAILIMAGE = 7;
  private static final int LAYOUT_ITEMFEATURED = 8;
  private static final int LAYOUT_ITEMFEATUREDVPA = 9;
  private static final int LAYOUT_ITEMIMAGE = 10;
  private static final int LAYOUT_ITEMMARKET = 11;
  private static final int LAYOUT_ITEMTAG = 12;
  private static final int LAYOUT_LAYOUTADFACEBOOK = 13;
  private static final int LAYOUT_LAYOUTLIST = 14;
  private static final int LAYOUT_LAYOUTMOPUBNATIVEADFBLISTITEM = 15;
  private static final int LAYOUT_LAYOUTRATINGDIALOG = 16;
  private static final int LAYOUT_MAINACTIVITY = 17;
  private static final int LAYOUT_MAINFRAGMENT = 18;
  private static final int LAYOUT_SPLASHFRAGMENT = 19;

  /**
   * Keyed by the resource ids of the app's R class and valued by the local numbers above. It is
   * static, so it is filled once when the class loads and shared by every instance.
   */
  public static final SparseIntArray layoutIds;
  static {
    // The initial capacity of 19 matches the number of entries put below, so the array need not
    // grow.
    layoutIds = new SparseIntArray(19);
    // Each entry pairs one layout resource with its constant; a resource missing here makes
    // getDataBinder return null for it even though a case exists.
    layoutIds.put(com.hvmobile.kaiju.godzilla.wallpapers.R.layout.cropper_fragment, LAYOUT_CROPPERFRAGMENT);
    layoutIds.put(com.hvmobile.kaiju.godzilla.wallpapers.R.layout.detail_fragment, LAYOUT_DETAILFRAGMENT);
    layoutIds.put(com.hvmobile.kaiju.godzilla.wallpapers.R.layout.image_list_fragment, LAYOUT_IMAGELISTFRAGMENT);
    layoutIds.put(com.hvmobile.kaiju.godzilla.wallpapers.R.layout.item_ad_admob, LAYOUT_ITEMADADMOB);
    layoutIds.put(com.hvmobile.kaiju.godzilla.wallpapers.R.layout.item_ad_facebook, LAYOUT_ITEMADFACEBOOK);
    layoutIds.put(com.hvmobile.kaiju.godzilla.wallpapers.R.layout.item_category, LAYOUT_ITEMCATEGORY);
    layoutIds.put(com.hvmobile.kaiju.godzilla.wallpapers.R.layout.item_detail_image, LAYOUT_ITEMDETAILIMAGE);
    layoutIds.put(com.hvmobile.kaiju.godzilla.wallpapers.R.layout.item_featured, LAYOUT_ITEMFEATURED);
    layoutIds.put(com.hvmobile.kaiju.godzilla.wallpapers.R.layout.item_featured_vpa, LAYOUT_ITEMFEATUREDVPA);
    layoutIds.put(com.hvmobile.kaiju.godzilla.wallpapers.R.layout.item_image, LAYOUT_ITEMIMAGE);
    layoutIds.put(com.hvmobile.kaiju.godzilla.wallpapers.R.layout.item_market, LAYOUT_ITEMMARKET);
    layoutIds.put(com.hvmobile.kaiju.godzilla.wallpapers.R.layout.item_tag, LAYOUT_ITEMTAG);
    layoutIds.put(com.hvmobile.kaiju.godzilla.wallpapers.R.layout.layout_ad_facebook, LAYOUT_LAYOUTADFACEBOOK);
    layoutIds.put(com.hvmobile.kaiju.godzilla.wallpapers.R.layout.layout_list, LAYOUT_LAYOUTLIST);
    layoutIds.put(com.hvmobile.kaiju.godzilla.wallpapers.R.layout.layout_mopub_native_ad_fb_list_item, LAYOUT_LAYOUTMOPUBNATIVEADFBLISTITEM);
    layoutIds.put(com.hvmobile.kaiju.godzilla.wallpapers.R.layout.layout_rating_dialog, LAYOUT_LAYOUTRATINGDIALOG);
    layoutIds.put(com.hvmobile.kaiju.godzilla.wallpapers.R.layout.main_activity, LAYOUT_MAINACTIVITY);
    layoutIds.put(com.hvmobile.kaiju.godzilla.wallpapers.R.layout.main_fragment, LAYOUT_MAINFRAGMENT);
    layoutIds.put(com.hvmobile.kaiju.godzilla.wallpapers.R.layout.splash_fragment, LAYOUT_SPLASHFRAGMENT);
  }
  /**
   * Builds a new two-element list on each call: the base-adapters mapper from the data-binding
   * library and the mapper of the com.dorlevan.base module.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dorlevan.base.DataBinderMapperImpl());
    return result;
  }
  /**
   * Returns a binding for a single root view, or null when layoutId is not in layoutIds. A known
   * layout with no tag throws RuntimeException, and one whose tag differs from the expected string
   * throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, the resource id for item_tag yields 12, while an unknown id yields 0 and skips
    // straight to the final return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only positive local numbers reach the tag check and switch; zero means layoutId had no
    // entry.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so unknown layouts with untagged views
      // return null instead of throwing.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern: compare the tag against "layout/<name>_0", build the
      // binding from the component and view on a match, and otherwise throw with the received tag
      // in the message.
      switch(localizedLayoutId) {
        // For example, a root view of cropper_fragment must carry exactly the tag
        // "layout/cropper_fragment_0" to get a CropperFragmentBindingImpl.
        case LAYOUT_CROPPERFRAGMENT: {
          if ("layout/cropper_fragment_0".equals(tag)) {
            return new CropperFragmentBindingImpl(component, view);
          }
          // The message includes the received tag, so a root view whose tag was changed or lost
          // can be identified from the exception.
          throw new IllegalArgumentException("The tag for cropper_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_DETAILFRAGMENT: {
          if ("layout/detail_fragment_0".equals(tag)) {
            return new DetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_IMAGELISTFRAGMENT: {
          if ("layout/image_list_fragment_0".equals(tag)) {
            return new ImageListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_list_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMADADMOB: {
          if ("layout/item_ad_admob_0".equals(tag)) {
            return new ItemAdAdmobBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ad_admob is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMADFACEBOOK: {
          if ("layout/item_ad_facebook_0".equals(tag)) {
            return new ItemAdFacebookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ad_facebook is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMCATEGORY: {
          if ("layout/item_category_0".equals(tag)) {
            return new ItemCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMDETAILIMAGE: {
          if ("layout/item_detail_image_0".equals(tag)) {
            return new ItemDetailImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_detail_image is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMFEATURED: {
          if ("layout/item_featured_0".equals(tag)) {
            return new ItemFeaturedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_featured is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMFEATUREDVPA: {
          if ("layout/item_featured_vpa_0".equals(tag)) {
            return new ItemFeaturedVpaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_featured_vpa is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMIMAGE: {
          if ("layout/item_image_0".equals(tag)) {
            return new ItemImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMMARKET: {
          if ("layout/item_market_0".equals(tag)) {
            return new ItemMarketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_market is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMTAG: {
          if ("layout/item_tag_0".equals(tag)) {
            return new ItemTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADFACEBOOK: {
          if ("layout/layout_ad_facebook_0".equals(tag)) {
            return new LayoutAdFacebookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ad_facebook is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLIST: {
          if ("layout/layout_list_0".equals(tag)) {
            return new LayoutListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMOPUBNATIVEADFBLISTITEM: {
          if ("layout/layout_mopub_native_ad_fb_list_item_0".equals(tag)) {
            return new LayoutMopubNativeAdFbListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mopub_native_ad_fb_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRATINGDIALOG: {
          if ("layout/layout_rating_dialog_0".equals(tag)) {
            return new LayoutRatingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_rating_dialog is invalid. Received: " + tag);
        }
        case LAYOUT_MAINACTIVITY: {
          if ("layout/main_activity_0".equals(tag)) {
            return new MainActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
        }
        case LAYOUT_MAINFRAGMENT: {
          if ("layout/main_fragment_0".equals(tag)) {
            return new MainFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_SPLASHFRAGMENT: {
          if ("layout/splash_fragment_0".equals(tag)) {
            return new SplashFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for splash_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached when layoutId has no entry in layoutIds.
    return null;
  }

  /**
   * Variant for several root views. It returns null for a null or empty array, and for any layout,
   * known or not, returns null once the first view's tag has passed the null check; it throws only
   * when a known layout's first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array has no views[0] to read, so returning here avoids an
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to the layout resource id; for example,
   * "layout/item_market_0" gives the item_market resource id, and null or unrecognised tags give
   * 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an absent key, so the null check prevents an unboxing
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the field name registered for a BR id, for example "viewModel" for BR.viewModel; ids
   * not in InnerBrLookup give null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Kept in a nested class so its table of seven id-to-name pairs is built on first use of
   * convertBrIdToString, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.ad, "ad");
      sKeys.put(BR.admob, "admob");
      sKeys.put(BR.category, "category");
      sKeys.put(BR.image, "image");
      sKeys.put(BR.recommended, "recommended");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  /**
   * Inverse of layoutIds, keyed by the same tag strings that getDataBinder compares against, and
   * built on the first getLayoutId call. Renaming a tag here without changing the switch, or the
   * reverse, breaks either the lookup or the binding construction.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      sKeys.put("layout/cropper_fragment_0", com.hvmobile.kaiju.godzilla.wallpapers.R.layout.cropper_fragment);
      sKeys.put("layout/detail_fragment_0", com.hvmobile.kaiju.godzilla.wallpapers.R.layout.detail_fragment);
      sKeys.put("layout/image_list_fragment_0", com.hvmobile.kaiju.godzilla.wallpapers.R.layout.image_list_fragment);
      sKeys.put("layout/item_ad_admob_0", com.hvmobile.kaiju.godzilla.wallpapers.R.layout.item_ad_admob);
      sKeys.put("layout/item_ad_facebook_0", com.hvmobile.kaiju.godzilla.wallpapers.R.layout.item_ad_facebook);
      sKeys.put("layout/item_category_0", com.hvmobile.kaiju.godzilla.wallpapers.R.layout.item_category);
      sKeys.put("layout/item_detail_image_0", com.hvmobile.kaiju.godzilla.wallpapers.R.layout.item_detail_image);
      sKeys.put("layout/item_featured_0", com.hvmobile.kaiju.godzilla.wallpapers.R.layout.item_featured);
      sKeys.put("layout/item_featured_vpa_0", com.hvmobile.kaiju.godzilla.wallpapers.R.layout.item_featured_vpa);
      sKeys.put("layout/item_image_0", com.hvmobile.kaiju.godzilla.wallpapers.R.layout.item_image);
      sKeys.put("layout/item_market_0", com.hvmobile.kaiju.godzilla.wallpapers.R.layout.item_market);
      sKeys.put("layout/item_tag_0", com.hvmobile.kaiju.godzilla.wallpapers.R.layout.item_tag);
      sKeys.put("layout/layout_ad_facebook_0", com.hvmobile.kaiju.godzilla.wallpapers.R.layout.layout_ad_facebook);
      sKeys.put("layout/layout_list_0", com.hvmobile.kaiju.godzilla.wallpapers.R.layout.layout_list);
      sKeys.put("layout/layout_mopub_native_ad_fb_list_item_0", com.hvmobile.kaiju.godzilla.wallpapers.R.layout.layout_mopub_native_ad_fb_list_item);
      sKeys.put("layout/layout_rating_dialog_0", com.hvmobile.kaiju.godzilla.wallpapers.R.layout.layout_rating_dialog);
      sKeys.put("layout/main_activity_0", com.hvmobile.kaiju.godzilla.wallpapers.R.layout.main_activity);
      sKeys.put("layout/main_fragment_0", com.hvmobile.kaiju.godzilla.wallpapers.R.layout.main_fragment);
      sKeys.put("layout/splash_fragment_0", com.hvmobile.kaiju.godzilla.wallpapers.R.layout.splash_fragment);
    }
  }
}
