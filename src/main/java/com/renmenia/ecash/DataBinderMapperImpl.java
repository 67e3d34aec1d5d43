/*
 * Data binding mapper for this module, which has no binding layouts of its own. The layout tables
 * are empty, so every binder lookup yields null and every tag lookup yields 0. It resolves binding
 * variable ids to names and hands the six mappers of its dependency modules to the data binding
 * runtime.
 */
package com.renmenia.ecash;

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
   * No entries are ever put here, so get returns SparseIntArray's default of 0 for any layout id.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive id reaches the tag check; with the empty table, every call falls through to
    // return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View[] views,
      int layoutId) {
    // Guards against a null or empty array before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag maps to 0. Because InnerLayoutIdLookup has no entries, every other tag also ends
    // up as 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Unknown ids return null from SparseArray.get. For example, 9 gives "isContinueEnabled" and
    // 22 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity matches the six mappers added below, one per dependency that carries binding
    // classes.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renmenia.commonui.DataBinderMapperImpl());
    result.add(new com.renmenia.composecommonui.DataBinderMapperImpl());
    result.add(new com.renmenia.core.DataBinderMapperImpl());
    result.add(new com.renmenia.featurecontrol.DataBinderMapperImpl());
    result.add(new com.renmenia.theme.DataBinderMapperImpl());
    return result;
  }

  public static final class InnerBrLookup {
    /**
     * Ids run densely from 0 to 21, which gives the capacity of 22.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(22);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "amount");
      sKeys.put(2, "amountColor");
      sKeys.put(3, "amountText");
      sKeys.put(4, "confirmPassword");
      sKeys.put(5, "descriptionText");
      sKeys.put(6, "fragment");
      sKeys.put(7, "iconColorFilter");
      sKeys.put(8, "imageRes");
      sKeys.put(9, "isContinueEnabled");
      sKeys.put(10, "isFeeApplied");
      sKeys.put(11, "isOnlyUpdate");
      sKeys.put(12, "isShowVerifyCopy");
      sKeys.put(13, "isTitleVisible");
      sKeys.put(14, "is_locked");
      sKeys.put(15, "item");
      sKeys.put(16, "params");
      sKeys.put(17, "subtitle");
      sKeys.put(18, "theme");
      sKeys.put(19, "title");
      sKeys.put(20, "transactionInfoAdapter");
      sKeys.put(21, "viewModel");
    }
  }

  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
