/*
 * Data-binding mapper for this module whose lookup tables list no layouts, so it builds no
 * bindings itself and relies on the base-adapters mapper it returns as a dependency. Its only
 * id-to-name entry maps 0 to _all.
 */
package com.aldania.conversationsdk.chatuikit;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Layouts whose root must carry a tag; with no entries, get returns 0 and the tag checks below
   * do not throw.
   */
  public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Check view's tag if required
    int tagRequired = tagRequiredIds.get(layoutId);
    if (tagRequired > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Returns null for every layout id, since nothing here builds a binding.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A tag with no match maps to 0, the same result as a null tag.
    final Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Check view's tag if required
    int tagRequired = 0;
    // A null or empty array skips the tag check and also yields null.
    if(views != null && views.length != 0) {
      tagRequired = tagRequiredIds.get(layoutId);
      if (tagRequired > 0 && views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localizedId) {
    // SparseArray.get gives null for any id other than 0.
    return InnerBrLookup.sKeys.get(localizedId);
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class LayoutIdLookup {
    public static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
  }
}
