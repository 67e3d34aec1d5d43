/*
 * Turns data-binding layouts for the cashback screens into binding objects. A layout resource id
 * goes through layoutIds to a local index from 1 to 11. getDataBinder switches on that index,
 * checks the root view's tag against the expected "layout/<name>_0" string, and then builds the
 * matching binding class. getLayoutId works the other way, from such a tag string back to the
 * resource id through LayoutIdMap, and convertBrIdToString gives names to bindable property ids
 * through BrIdNames. collectDependencies hands back the mappers of four other modules alongside
 * this one.
 */
package com.aldania.cashback;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindings.FragmentCashbackNavigatorBindingImpl;
import bindings.FragmentCashbackProgramDetailBindingImpl;
import bindings.FragmentCashbackRewardsBinding;
import bindings.FragmentCashbackTransactionDetailBindingImpl;
import bindings.ItemCashbackTransactionBinding;
import bindings.LayoutAccountHubCashbackBinding;
import bindings.LayoutCashbackLevelPartBinding;
import bindings.LayoutCashbackLevelPartErrorBinding;
import bindings.LayoutCashbackPieChartViewBinding;
import bindings.LayoutCashbackPiePartBinding;
import bindings.LayoutCashbackTransactionsBinding;

import com.aldania.go2bank.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps a layout resource id to the local index used in getDataBinder.
  public static final SparseIntArray layoutIds = new SparseIntArray(11);

  /**
   * Keys are root-view tags in the form "layout/<layout name>_0" and values are resource ids, one
   * entry for each of the eleven layouts in layoutIds. Only getLayoutId reads this map.
   */
  public static final class LayoutIdMap {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(11);

    static {
      layoutIds.put("layout/fragment_cashback_navigator_0", com.aldania.go2bank.R.layout.fragment_cashback_navigator);
      layoutIds.put("layout/fragment_cashback_program_detail_0", com.aldania.go2bank.R.layout.fragment_cashback_program_detail);
      layoutIds.put("layout/fragment_cashback_rewards_0", com.aldania.go2bank.R.layout.fragment_cashback_rewards);
      layoutIds.put("layout/fragment_cashback_transaction_detail_0", com.aldania.go2bank.R.layout.fragment_cashback_transaction_detail);
      layoutIds.put("layout/item_cashback_transaction_0", com.aldania.go2bank.R.layout.item_cashback_transaction);
      layoutIds.put("layout/layout_account_hub_cashback_0", com.aldania.go2bank.R.layout.layout_account_hub_cashback);
      layoutIds.put("layout/layout_cashback_level_part_0", com.aldania.go2bank.R.layout.layout_cashback_level_part);
      layoutIds.put("layout/layout_cashback_level_part_error_0", com.aldania.go2bank.R.layout.layout_cashback_level_part_error);
      layoutIds.put("layout/layout_cashback_pie_chart_view_0", com.aldania.go2bank.R.layout.layout_cashback_pie_chart_view);
      layoutIds.put("layout/layout_cashback_pie_part_0", com.aldania.go2bank.R.layout.layout_cashback_pie_part);
      layoutIds.put("layout/layout_cashback_transactions_0", com.aldania.go2bank.R.layout.layout_cashback_transactions);
    }
  }

  static {
    // Indices start at 1 because SparseIntArray.get returns 0 for a missing key, and
    // getDataBinder's check for a value above 0 depends on that. To add a layout you need an entry
    // here, a tag in LayoutIdMap and a case in the switch.
    layoutIds.put(R.layout.fragment_cashback_navigator, 1);
    layoutIds.put(R.layout.fragment_cashback_program_detail, 2);
    layoutIds.put(R.layout.fragment_cashback_rewards, 3);
    layoutIds.put(R.layout.fragment_cashback_transaction_detail, 4);
    layoutIds.put(R.layout.item_cashback_transaction, 5);
    layoutIds.put(R.layout.layout_account_hub_cashback, 6);
    layoutIds.put(R.layout.layout_cashback_level_part, 7);
    layoutIds.put(R.layout.layout_cashback_level_part_error, 8);
    layoutIds.put(R.layout.layout_cashback_pie_chart_view, 9);
    layoutIds.put(R.layout.layout_cashback_pie_part, 10);
    layoutIds.put(R.layout.layout_cashback_transactions, 11);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aldania.baseuilib.DataBinderMapperImpl());
    result.add(new com.aldania.theme.ui.DataBinderMapperImpl());
    result.add(new com.aldania.themelib.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_cashback_rewards maps to 3 and builds
    // FragmentCashbackRewardsBinding, while a layout id not listed in layoutIds gives 0 and falls
    // through to return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts this mapper knows, so unknown layouts never throw here.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case 1: {
          // The tag must match exactly, including the _0 suffix. A view inflated from a different
          // layout reaches the IllegalArgumentException, which shows the tag it received. The same
          // pattern repeats in every case below.
          if ("layout/fragment_cashback_navigator_0".equals(tag)) {
            return new FragmentCashbackNavigatorBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_cashback_navigator is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/fragment_cashback_program_detail_0".equals(tag)) {
            return new FragmentCashbackProgramDetailBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_cashback_program_detail is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/fragment_cashback_rewards_0".equals(tag)) {
            return new FragmentCashbackRewardsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_cashback_rewards is invalid. Received: " + tag);
        }
        case 4: {
          if ("layout/fragment_cashback_transaction_detail_0".equals(tag)) {
            return new FragmentCashbackTransactionDetailBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_cashback_transaction_detail is invalid. Received: " + tag);
        }
        case 5: {
          if ("layout/item_cashback_transaction_0".equals(tag)) {
            return new ItemCashbackTransactionBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_cashback_transaction is invalid. Received: " + tag);
        }
        case 6: {
          if ("layout/layout_account_hub_cashback_0".equals(tag)) {
            return new LayoutAccountHubCashbackBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_account_hub_cashback is invalid. Received: " + tag);
        }
        case 7: {
          if ("layout/layout_cashback_level_part_0".equals(tag)) {
            return new LayoutCashbackLevelPartBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_cashback_level_part is invalid. Received: " + tag);
        }
        case 8: {
          if ("layout/layout_cashback_level_part_error_0".equals(tag)) {
            return new LayoutCashbackLevelPartErrorBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_cashback_level_part_error is invalid. Received: " + tag);
        }
        case 9: {
          if ("layout/layout_cashback_pie_chart_view_0".equals(tag)) {
            return new LayoutCashbackPieChartViewBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_cashback_pie_chart_view is invalid. Received: " + tag);
        }
        case 10: {
          if ("layout/layout_cashback_pie_part_0".equals(tag)) {
            return new LayoutCashbackPiePartBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_cashback_pie_part is invalid. Received: " + tag);
        }
        case 11: {
          if ("layout/layout_cashback_transactions_0".equals(tag)) {
            return new LayoutCashbackTransactionsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_cashback_transactions is invalid. Received: " + tag);
        }
      }
    }
    // Null means layoutId is not one of the eleven layouts listed in layoutIds.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup, so views[0] below is never out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and a missing tag throws for a known layout.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    // The null check comes before unboxing, so an unmatched tag returns 0 instead of throwing
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 13.
    String tmpVal = BrIdNames.names.get(localId);
    return tmpVal;
  }

  /**
   * Id 0 is "_all", and ids 12 and 13 are separate properties whose names differ only in letter
   * case.
   */
  public static final class BrIdNames {
    public static final SparseArray<String> names = new SparseArray<String>(14);

    static {
      names.put(0, "_all");
      names.put(1, "clickListener");
      names.put(2, "dataModel");
      names.put(3, "dialog");
      names.put(4, "fragment");
      names.put(5, "item");
      names.put(6, "pageDomain");
      names.put(7, "standardThemedModal");
      names.put(8, "theme");
      names.put(9, "tierDetailClickListener");
      names.put(10, "transaction");
      names.put(11, "transactionUtil");
      names.put(12, "viewModel");
      names.put(13, "viewmodel");
    }
  }
}
