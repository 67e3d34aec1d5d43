/*
 * Maps layout ids, view tags and binding-variable ids for this module's single data-bound layout,
 * the password confirmation screen. getDataBinder looks the layout id up in layoutKinds, checks
 * the root view's tag, and builds FragmentConfirmPasswordAuthBindingImpl. getLayoutId and
 * convertBrIdToString do reverse lookups through LayoutIds and BrIds. collectDependencies returns
 * the mappers of the base adapters and the commonui, core and theme modules, so the library can
 * consult them for layouts this mapper does not know.
 */
package com.renmenia.userauthvalidation;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.userauthvalidation.databinding.FragmentConfirmPasswordAuthBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Must be positive: getDataBinder treats 0, the value SparseIntArray returns for a missing key,
   * as a layout outside this module.
   */
  private static final int LAYOUT_FRAGMENTCONFIRMPASSWORDAUTH = 1;

  public static final SparseIntArray layoutKinds = new SparseIntArray(1);

  static {
    layoutKinds.put(ResourceIdsMain.fragmentConfirmPasswordAuth, LAYOUT_FRAGMENTCONFIRMPASSWORDAUTH);
  }

  public static final class LayoutIds {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(1);

    static {
      // The key is the layout name plus the "_0" suffix, the same string getDataBinder compares
      // with the root view's tag.
      layoutIds.put("layout/fragment_confirm_password_auth_0", ResourceIdsMain.fragmentConfirmPasswordAuth);
    }
  }

  public static final class BrIds {
    /**
     * The index is the variable id; for any id other than 0 to 15, SparseArray.get returns null,
     * and convertBrIdToString passes that on.
     */
    public static final SparseArray<String> brIdNames = new SparseArray<String>(16);

    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "amount");
      brIdNames.put(2, "amountColor");
      brIdNames.put(3, "amountText");
      brIdNames.put(4, "confirmPassword");
      brIdNames.put(5, "descriptionText");
      brIdNames.put(6, "iconColorFilter");
      brIdNames.put(7, "imageRes");
      brIdNames.put(8, "is_locked");
      brIdNames.put(9, "item");
      brIdNames.put(10, "params");
      brIdNames.put(11, "subtitle");
      brIdNames.put(12, "theme");
      brIdNames.put(13, "title");
      brIdNames.put(14, "transactionInfoAdapter");
      brIdNames.put(15, "viewModel");
    }
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renmenia.commonui.DataBinderMapperImpl());
    result.add(new com.renmenia.core.DataBinderMapperImpl());
    result.add(new com.renmenia.theme.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutKinds.get(layoutId);
    // Unknown layout ids give 0 here, so they skip straight to the null return.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCONFIRMPASSWORDAUTH: {
          // A tag naming another layout or variant ends in the exception rather than a null
          // return.
          if ("layout/fragment_confirm_password_auth_0".equals(tag)) {
            return new FragmentConfirmPasswordAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_confirm_password_auth is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // Null and unknown tags both map to 0, meaning no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = BrIds.brIdNames.get(localId);
    return tmpVal;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // For a null or empty array this returns null. Because the switch below has no cases, it also
    // returns null for every known layout, but only after checking the tag, and it throws if
    // views[0] has no tag.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutKinds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }
}
