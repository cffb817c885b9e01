/*
 * Builds bindings for the base module by layout id and by root-view tag, and getLayoutId maps the
 * tag back to the layout id. Any other layout id, tag or variable id gives null or 0, which leaves
 * the lookup to the merged mapper's other mappers.
 */
package com.dorlevan.base;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorlevan.base.databinding.ItemPagingProgressBindingImpl;

/**
 * Maps the base module's one data binding layout, item_paging_progress, to its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.item_paging_progress) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only the tag ending in _0 is accepted. A view from this layout with any other tag is an
      // error, not a miss.
      if ("layout/item_paging_progress_0".equals(tag)) {
        return new ItemPagingProgressBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_paging_progress is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return "layout/item_paging_progress_0".equals(tag) ? R.layout.item_paging_progress : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0, the _all variable, has a name here. Every other id returns null.
    return localId == 0 ? "_all" : null;
  }
}
