/*
 * Maps inflated views in the overdraft module to their generated binding classes. getDataBinder
 * first turns an app layout resource id into a local code through INTERNAL_LAYOUT_ID_LOOKUP, then
 * checks the root view's tag against the expected layout tag before building the binding.
 * getLayoutId goes the other way, from a tag string to a resource id, and convertBrIdToString
 * names binding variables by index. Layouts not listed here give null or 0, and
 * collectDependencies lists the mappers of four other modules.
 */
package com.aldania.overdraft;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindings.EligibleTierItemBinding;
import bindings.OptOverdraftBinding;
import bindings.OverdraftAgreementBinding;
import bindings.OverdraftIntroBinding;
import bindings.OverdraftNavigatorBinding;
import bindings.OverdraftProtectionBinding;
import bindings.OverdraftTierItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, and 0 must mean
   * an unknown layout.
   */
  private static final int LAYOUT_FRAGMENTOPTOVERDRAFT = 1;
  private static final int LAYOUT_FRAGMENTOVERDRAFTAGREEMENT = 2;
  private static final int LAYOUT_FRAGMENTOVERDRAFTINTRO = 3;
  private static final int LAYOUT_FRAGMENTOVERDRAFTNAVIGATOR = 4;
  private static final int LAYOUT_FRAGMENTOVERDRAFTPROTECTION = 5;
  private static final int LAYOUT_ITEMOVERDRAFTELIGIBLETIER = 6;
  private static final int LAYOUT_ITEMOVERDRAFTTIER = 7;

  /**
   * Keys are R.layout resource ids and values are the local codes above; the map is filled once
   * when the class loads.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldania.go2bank.R.layout.fragment_opt_overdraft, LAYOUT_FRAGMENTOPTOVERDRAFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldania.go2bank.R.layout.fragment_overdraft_agreement, LAYOUT_FRAGMENTOVERDRAFTAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldania.go2bank.R.layout.fragment_overdraft_intro, LAYOUT_FRAGMENTOVERDRAFTINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldania.go2bank.R.layout.fragment_overdraft_navigator, LAYOUT_FRAGMENTOVERDRAFTNAVIGATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldania.go2bank.R.layout.fragment_overdraft_protection, LAYOUT_FRAGMENTOVERDRAFTPROTECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldania.go2bank.R.layout.item_overdraft_eligible_tier, LAYOUT_ITEMOVERDRAFTELIGIBLETIER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldania.go2bank.R.layout.item_overdraft_tier, LAYOUT_ITEMOVERDRAFTTIER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: the id of fragment_overdraft_intro maps to 3 and selects the OverdraftIntroBinding
    // case. An id from another module maps to 0, and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Each case needs the tag to choose a binding, so a view without one is rejected outright
      // rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTOPTOVERDRAFT: {
          // Only the exact tag string for this layout is accepted. Any other tag on a view whose
          // layout id matched is treated as an error instead of being ignored.
          if ("layout/fragment_opt_overdraft_0".equals(tag)) {
            return new OptOverdraftBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_opt_overdraft is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOVERDRAFTAGREEMENT: {
          if ("layout/fragment_overdraft_agreement_0".equals(tag)) {
            return new OverdraftAgreementBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_overdraft_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOVERDRAFTINTRO: {
          if ("layout/fragment_overdraft_intro_0".equals(tag)) {
            return new OverdraftIntroBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_overdraft_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOVERDRAFTNAVIGATOR: {
          if ("layout/fragment_overdraft_navigator_0".equals(tag)) {
            return new OverdraftNavigatorBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_overdraft_navigator is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOVERDRAFTPROTECTION: {
          if ("layout/fragment_overdraft_protection_0".equals(tag)) {
            return new OverdraftProtectionBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_overdraft_protection is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOVERDRAFTELIGIBLETIER: {
          if ("layout/item_overdraft_eligible_tier_0".equals(tag)) {
            return new EligibleTierItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_overdraft_eligible_tier is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOVERDRAFTTIER: {
          if ("layout/item_overdraft_tier_0".equals(tag)) {
            return new OverdraftTierItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_overdraft_tier is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout only the first view's tag presence is checked; the method returns null
    // whether or not the layout is known.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as a tag not found in InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing is guarded: a missing key gives null from the map, which becomes 0 rather than
    // throwing.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0 to 14.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aldania.baseuilib.DataBinderMapperImpl());
    result.add(new com.aldania.theme.ui.DataBinderMapperImpl());
    result.add(new com.aldania.themelib.DataBinderMapperImpl());
    return result;
  }

  public static final class InnerBrLookup {
    /**
     * The index is the binding variable id and the value is its name. 0 is _all, and 1 to 14 are
     * in alphabetical order.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "clickListener");
      sKeys.put(2, "currentTier");
      sKeys.put(3, "currentTierId");
      sKeys.put(4, "dataModel");
      sKeys.put(5, "dialog");
      sKeys.put(6, "fragment");
      sKeys.put(7, "item");
      sKeys.put(8, "pageDomain");
      sKeys.put(9, "standardThemedModal");
      sKeys.put(10, "theme");
      sKeys.put(11, "tier");
      sKeys.put(12, "transaction");
      sKeys.put(13, "transactionUtil");
      sKeys.put(14, "viewModel");
    }
  }

  public static final class InnerLayoutIdLookup {
    /**
     * Inverse of the tag checks in getDataBinder: each tag string leads to the same R.layout id
     * that INTERNAL_LAYOUT_ID_LOOKUP accepts, so a tag found here also passes that check.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/fragment_opt_overdraft_0", com.aldania.go2bank.R.layout.fragment_opt_overdraft);
      sKeys.put("layout/fragment_overdraft_agreement_0", com.aldania.go2bank.R.layout.fragment_overdraft_agreement);
      sKeys.put("layout/fragment_overdraft_intro_0", com.aldania.go2bank.R.layout.fragment_overdraft_intro);
      sKeys.put("layout/fragment_overdraft_navigator_0", com.aldania.go2bank.R.layout.fragment_overdraft_navigator);
      sKeys.put("layout/fragment_overdraft_protection_0", com.aldania.go2bank.R.layout.fragment_overdraft_protection);
      sKeys.put("layout/item_overdraft_eligible_tier_0", com.aldania.go2bank.R.layout.item_overdraft_eligible_tier);
      sKeys.put("layout/item_overdraft_tier_0", com.aldania.go2bank.R.layout.item_overdraft_tier);
    }
  }
}
