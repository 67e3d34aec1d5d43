/*
 * Hands data-binding requests for two layouts, a landing layout and an opt-out layout, to their
 * binding classes. A layout resource ID is first turned into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP. The view's tag must then equal that layout's exact tag string before
 * the matching BindingImpl is built. getLayoutId goes the other way, from a tag string to a
 * resource ID through LayoutIdMap, and convertBrIdToString turns a variable id into its name
 * through BrIdMap. collectDependencies gathers further mappers through DataBinderMapperRegistry.
 */
package com.renmenia.financialhealth;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.atmlocations.DataBinderMapperRegistry;
import com.renmenia.atmlocations.MessageBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 so that 0, which SparseIntArray.get returns for an absent key,
   * can mean the layout does not belong to this mapper.
   */
  private static final int LAYOUT_GDSDKFRAGMENTFINANCIALHEALTHLANDING = 1;

  private static final int LAYOUT_GDSDKFRAGMENTFINANCIALHEALTHOPTOUT = 2;

  /**
   * Keyed by layout resource ID and valued by the local numbers above; sized for its two entries.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_fragment_financial_health_landing, LAYOUT_GDSDKFRAGMENTFINANCIALHEALTHLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_fragment_financial_health_opt_out, LAYOUT_GDSDKFRAGMENTFINANCIALHEALTHOPTOUT);
  }

  @SuppressWarnings("unchecked")
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 only sizes the backing array; the list starts empty, and
    // DataBinderMapperRegistry.addMappers decides what goes in it.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    DataBinderMapperRegistry.addMappers(result);
    return result;
  }

  /**
   * Returns null for any layout ID missing from the lookup. For a known ID the view must carry a
   * tag equal to the exact layout tag string. For example, the landing layout ID looks up to 1,
   * and a tag of "layout/gd_sdk_fragment_financial_health_landing_0" yields a new
   * FragmentFinancialHealthLandingBindingImpl. Any other tag throws IllegalArgumentException
   * naming the tag received.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag throws RuntimeException here rather than the IllegalArgumentException used for
      // a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_GDSDKFRAGMENTFINANCIALHEALTHLANDING: {
          if ("layout/gd_sdk_fragment_financial_health_landing_0".equals(tag)) {
            return new com.renmenia.financialhealth.databinding.FragmentFinancialHealthLandingBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_fragment_financial_health_landing is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKFRAGMENTFINANCIALHEALTHOPTOUT: {
          if ("layout/gd_sdk_fragment_financial_health_opt_out_0".equals(tag)) {
            return new com.renmenia.financialhealth.databinding.FragmentFinancialHealthOptOutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_fragment_financial_health_opt_out is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  /**
   * Null and unknown tags both give 0; the two known tags map back to the same resource IDs that
   * INTERNAL_LAYOUT_ID_LOOKUP is keyed by.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = com.renmenia.financialhealth.DataBinderMapperImpl.LayoutIdMap.ids.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives null for a null or empty array and for unknown layouts; for a known layout it throws if
   * the first view has no tag, and otherwise still returns null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // No merged layouts here; only the tag of the first view is validated.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * SparseArray.get gives null for ids outside 0 to 21; for example, 18 gives "theme".
   */
  @Override
  public final String convertBrIdToString(int localId) {
    return com.renmenia.financialhealth.DataBinderMapperImpl.BrIdMap.names.get(localId);
  }

  /**
   * Names indexed by variable id: slots 0 to 21 are filled in ASCII order of name, with 0 holding
   * "_all".
   */
  public static final class BrIdMap {
    public static final android.util.SparseArray<String> names = new android.util.SparseArray<String>(22);

    static {
      names.put(0, "_all");
      names.put(1, "amount");
      names.put(2, "amountColor");
      names.put(3, "amountText");
      names.put(4, "confirmPassword");
      names.put(5, "descriptionText");
      names.put(6, "fragment");
      names.put(7, "iconColorFilter");
      names.put(8, "imageRes");
      names.put(9, "isContinueEnabled");
      names.put(10, "isFeeApplied");
      names.put(11, "isOnlyUpdate");
      names.put(12, "isShowVerifyCopy");
      names.put(13, "isTitleVisible");
      names.put(14, "is_locked");
      names.put(15, "item");
      names.put(16, "params");
      names.put(17, "subtitle");
      names.put(18, "theme");
      names.put(19, "title");
      names.put(20, "transactionInfoAdapter");
      names.put(21, "viewModel");
    }
  }

  /**
   * The reverse of the tag check in getDataBinder: each key is the exact root tag string of a
   * layout, and each value is that layout's resource ID.
   */
  public static final class LayoutIdMap {
    public static final HashMap<String, Integer> ids = new HashMap<String, Integer>(2);

    static {
      ids.put("layout/gd_sdk_fragment_financial_health_landing_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_fragment_financial_health_landing);
      ids.put("layout/gd_sdk_fragment_financial_health_opt_out_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_fragment_financial_health_opt_out);
    }
  }
}
