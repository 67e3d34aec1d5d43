/*
 * Maps tax center layouts to their data binding classes. A layout resource id is turned into a
 * view-type number 1 to 8 through viewTypeByLayoutId, and the root view's tag is checked against
 * the expected "layout/<name>_0" string before the matching binding is built. LayoutIdMap gives
 * the reverse lookup from tag to layout id, and ViewIdNames turns binding variable ids into names.
 * collectDependencies adds the mappers of other modules through DataBinderMapperRegistry so they
 * are collected together with this one.
 */
package com.renmenia.taxcenter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.atmlocations.DataBinderMapperRegistry;
import com.renmenia.atmlocations.MessageBuilder;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.taxcenter.databinding.ButtonTextImageBindingImpl;
import com.renmenia.taxcenter.databinding.DepositBankInfoBinding;
import com.renmenia.taxcenter.databinding.DepositBinding;
import com.renmenia.taxcenter.databinding.ItemTextsBindingImpl;
import com.renmenia.taxcenter.databinding.PlanTextsBindingImpl;
import com.renmenia.taxcenter.databinding.TaxCardsBinding;
import com.renmenia.taxcenter.databinding.TaxCenterDashboardBindingImpl;
import com.renmenia.taxcenter.databinding.TaxTextsBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * DataBinderMapper implementation for the tax center module.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The list starts with capacity 5. DataBinderMapperRegistry.addMappers fills it, and the
   * ArrayList grows if more are added.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    DataBinderMapperRegistry.addMappers(result);
    return result;
  }

  /**
   * Values 1 to 8 pick the switch case in getDataBinder. SparseIntArray.get returns 0 for an
   * absent key, so 0 is kept out of the table and means the layout does not belong to this mapper.
   */
  public static final SparseIntArray viewTypeByLayoutId = new SparseIntArray(8);

  static {
    viewTypeByLayoutId.put(ResourceIdsMain.gd_sdk_tax_center_custom_card_view_layout, 1);
    viewTypeByLayoutId.put(ResourceIdsMain.gd_sdk_tax_center_dashboard_foot_view, 2);
    viewTypeByLayoutId.put(ResourceIdsMain.gd_sdk_tax_center_dashboard_fragment, 3);
    viewTypeByLayoutId.put(ResourceIdsMain.gd_sdk_tax_center_item_after_you_file, 4);
    viewTypeByLayoutId.put(ResourceIdsMain.gd_sdk_tax_center_item_deposit_bank_information, 5);
    viewTypeByLayoutId.put(ResourceIdsMain.gd_sdk_tax_center_item_how_to_deposit, 6);
    viewTypeByLayoutId.put(ResourceIdsMain.gd_sdk_tax_center_item_plans_for_refund, 7);
    viewTypeByLayoutId.put(ResourceIdsMain.gd_sdk_tax_center_item_save_into_file, 8);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: for gd_sdk_tax_center_dashboard_fragment, id is 3, so the tag must equal
    // "layout/gd_sdk_tax_center_dashboard_fragment_0" to build TaxCenterDashboardBindingImpl. An
    // unknown layout id gives 0 and ends at the null return.
    int id = viewTypeByLayoutId.get(layoutId);
    if(id > 0) {
      final Object tag = view.getTag();
      // A missing tag on a layout this mapper knows throws instead of returning null, so callers
      // never get a binding for an unchecked view.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(id) {
        case  1: {
          // Each case accepts only its exact _0 tag. Any other tag throws
          // IllegalArgumentException, with a message naming the layout and the tag that was
          // received.
          if("layout/gd_sdk_tax_center_custom_card_view_layout_0".equals(tag)) {
            return new ButtonTextImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_tax_center_custom_card_view_layout is invalid. Received: ", tag));
        }
        case  2: {
          if("layout/gd_sdk_tax_center_dashboard_foot_view_0".equals(tag)) {
            return new PlanTextsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_tax_center_dashboard_foot_view is invalid. Received: ", tag));
        }
        case  3: {
          if("layout/gd_sdk_tax_center_dashboard_fragment_0".equals(tag)) {
            return new TaxCenterDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_tax_center_dashboard_fragment is invalid. Received: ", tag));
        }
        case  4: {
          if("layout/gd_sdk_tax_center_item_after_you_file_0".equals(tag)) {
            return new ItemTextsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_tax_center_item_after_you_file is invalid. Received: ", tag));
        }
        case  5: {
          if("layout/gd_sdk_tax_center_item_deposit_bank_information_0".equals(tag)) {
            // The binding class names differ from the layout names, so each case pairs a layout
            // with its class by hand, and any change needs the tag, the class and the table entry
            // updated together.
            return new DepositBankInfoBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_tax_center_item_deposit_bank_information is invalid. Received: ", tag));
        }
        case  6: {
          if("layout/gd_sdk_tax_center_item_how_to_deposit_0".equals(tag)) {
            return new DepositBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_tax_center_item_how_to_deposit is invalid. Received: ", tag));
        }
        case  7: {
          if("layout/gd_sdk_tax_center_item_plans_for_refund_0".equals(tag)) {
            return new TaxCardsBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_tax_center_item_plans_for_refund is invalid. Received: ", tag));
        }
        case  8: {
          if("layout/gd_sdk_tax_center_item_save_into_file_0".equals(tag)) {
            return new TaxTextsBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_tax_center_item_save_into_file is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int id = viewTypeByLayoutId.get(layoutId);
    if(id > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout with a tag still reaches the null return. Only
      // the missing-tag check can throw.
      switch(id) {
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag gives 0, the same value an unknown tag gives.
    if (tag == null) {
      return 0;
    }
    // The null check comes before unboxing, so a missing key returns 0 instead of throwing
    // NullPointerException.
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 21, and that null is returned as is.
    String tmpVal = ViewIdNames.names.get(localId);
    return tmpVal;
  }

  /**
   * The keys are the same tag strings that getDataBinder checks, so a layout rename must be
   * reflected in both places.
   */
  public static final class LayoutIdMap {
    /**
     * The capacity of 8 matches the eight entries put below.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(8);

    static {
      layoutIds.put("layout/gd_sdk_tax_center_custom_card_view_layout_0", ResourceIdsMain.gd_sdk_tax_center_custom_card_view_layout);
      layoutIds.put("layout/gd_sdk_tax_center_dashboard_foot_view_0", ResourceIdsMain.gd_sdk_tax_center_dashboard_foot_view);
      layoutIds.put("layout/gd_sdk_tax_center_dashboard_fragment_0", ResourceIdsMain.gd_sdk_tax_center_dashboard_fragment);
      layoutIds.put("layout/gd_sdk_tax_center_item_after_you_file_0", ResourceIdsMain.gd_sdk_tax_center_item_after_you_file);
      layoutIds.put("layout/gd_sdk_tax_center_item_deposit_bank_information_0", ResourceIdsMain.gd_sdk_tax_center_item_deposit_bank_information);
      layoutIds.put("layout/gd_sdk_tax_center_item_how_to_deposit_0", ResourceIdsMain.gd_sdk_tax_center_item_how_to_deposit);
      layoutIds.put("layout/gd_sdk_tax_center_item_plans_for_refund_0", ResourceIdsMain.gd_sdk_tax_center_item_plans_for_refund);
      layoutIds.put("layout/gd_sdk_tax_center_item_save_into_file_0", ResourceIdsMain.gd_sdk_tax_center_item_save_into_file);
    }
  }

  public static final class ViewIdNames {
    /**
     * The capacity of 22 matches the entries 0 to 21. Ids 1 to 21 follow the names sorted by
     * character code, so "isTitleVisible" comes before "is_locked".
     */
    public static final SparseArray<String> names = new SparseArray<String>(22);

    static {
      // Id 0 is reserved for "_all" and comes before every named variable.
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
}
