/*
 * Maps the overdraft module's five data-binding layouts to their binding classes. layoutIdMap
 * first turns a layout resource id into a local number from 1 to 5. getDataBinder then checks that
 * the root view's tag equals the expected "layout/..._0" string before it builds the binding.
 * getLayoutId does the reverse lookup from tag to resource id through LayoutIdHolder.
 * convertBrIdToString turns binding variable ids into names through BrIdHolder, and
 * collectDependencies returns the mappers that DataBinderMapperRegistry adds.
 */
package com.renmenia.overdraft;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.atmlocations.DataBinderMapperRegistry;
import com.renmenia.atmlocations.MessageBuilder;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.overdraft.databinding.OverdraftAgreementFragmentBindingImpl;
import com.renmenia.overdraft.databinding.OverdraftContentBindingImpl;
import com.renmenia.overdraft.databinding.OverdraftDetailBindingImpl;
import com.renmenia.overdraft.databinding.OverdraftLoadingBindingImpl;
import com.renmenia.overdraft.databinding.OverdraftMenuDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps a layout resource id to its local case number 1 to 5; for a layout not in the map,
   * SparseIntArray.get returns 0, and getDataBinder treats that as a layout it does not handle.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(5);

  static {
    layoutIdMap.put(ResourceIdsMain.gd_sdk_overdraft_dialog_overdraft_menu, 1);
    layoutIdMap.put(ResourceIdsMain.gd_sdk_overdraft_fragment_overdraft_agreement, 2);
    layoutIdMap.put(ResourceIdsMain.gd_sdk_overdraft_fragment_overdraft_landing, 3);
    layoutIdMap.put(ResourceIdsMain.gd_sdk_overdraft_fragment_overdraft_protection, 4);
    layoutIdMap.put(ResourceIdsMain.gd_sdk_overdraft_fragment_overdraft_protection_intro, 5);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 5 is only an initial size; addMappers fills this list in place.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    DataBinderMapperRegistry.addMappers(result);
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Example: the menu dialog layout id gives 1; any layout id not in the map gives 0 and falls
    // through to return null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A mapped layout must carry a tag, or the binding cannot be checked and a RuntimeException
      // is thrown.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must match exactly; any other tag on a mapped layout throws
          // IllegalArgumentException, and the tag it received is passed into the message.
          if ("layout/gd_sdk_overdraft_dialog_overdraft_menu_0".equals(tag)) {
            return new OverdraftMenuDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_overdraft_dialog_overdraft_menu is invalid. Received: ", tag));
        }
        case  2: {
          if ("layout/gd_sdk_overdraft_fragment_overdraft_agreement_0".equals(tag)) {
            return new OverdraftAgreementFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_overdraft_fragment_overdraft_agreement is invalid. Received: ", tag));
        }
        case  3: {
          // The landing layout is bound by OverdraftDetailBindingImpl.
          if ("layout/gd_sdk_overdraft_fragment_overdraft_landing_0".equals(tag)) {
            return new OverdraftDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_overdraft_fragment_overdraft_landing is invalid. Received: ", tag));
        }
        case  4: {
          if ("layout/gd_sdk_overdraft_fragment_overdraft_protection_0".equals(tag)) {
            return new OverdraftLoadingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_overdraft_fragment_overdraft_protection is invalid. Received: ", tag));
        }
        case  5: {
          if ("layout/gd_sdk_overdraft_fragment_overdraft_protection_intro_0".equals(tag)) {
            return new OverdraftContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_overdraft_fragment_overdraft_protection_intro is invalid. Received: ", tag));
        }
      }
    }
    // Only layouts missing from layoutIdMap get here; each mapped case returns a binding or
    // throws.
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0, the same value as an unknown tag, so callers cannot tell the two
    // apart.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdHolder.layoutIdByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    // A null or empty view array returns null before any lookup.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. For a mapped layout it must be non-null, and the
      // method then returns null, since no case here builds a binding from an array of views.
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids not in the table, such as 22 or -1.
    String tmpVal = BrIdHolder.brIdToName.get(localId);
    return tmpVal;
  }

  /**
   * Holder class, so the name table is built only when BrIdHolder is first used; ids 0 to 21
   * follow the names in character order, with 0 as _all.
   */
  public static final class BrIdHolder {
    public static final SparseArray<String> brIdToName = new SparseArray<String>(22);

    static {
           brIdToName.put(0, "_all");
           brIdToName.put(1, "amount");
           brIdToName.put(2, "amountColor");
           brIdToName.put(3, "amountText");
           brIdToName.put(4, "confirmPassword");
           brIdToName.put(5, "descriptionText");
           brIdToName.put(6, "fragment");
           brIdToName.put(7, "iconColorFilter");
           brIdToName.put(8, "imageRes");
           brIdToName.put(9, "isContinueEnabled");
           brIdToName.put(10, "isFeeApplied");
           brIdToName.put(11, "isOnlyUpdate");
           brIdToName.put(12, "isShowVerifyCopy");
           brIdToName.put(13, "isTitleVisible");
           brIdToName.put(14, "is_locked");
           brIdToName.put(15, "item");
           brIdToName.put(16, "params");
           brIdToName.put(17, "subtitle");
           brIdToName.put(18, "theme");
           brIdToName.put(19, "title");
           brIdToName.put(20, "transactionInfoAdapter");
           brIdToName.put(21, "viewModel");
    }
  }

  /**
   * Reverse of layoutIdMap, keyed by tag string. Each key is the exact tag getDataBinder expects
   * for that layout, so the two tables must be changed together.
   */
  public static final class LayoutIdHolder {
    public static final HashMap<String, Integer> layoutIdByName = new HashMap<String, Integer>(5);

    static {
      layoutIdByName.put("layout/gd_sdk_overdraft_dialog_overdraft_menu_0", ResourceIdsMain.gd_sdk_overdraft_dialog_overdraft_menu);
      layoutIdByName.put("layout/gd_sdk_overdraft_fragment_overdraft_agreement_0", ResourceIdsMain.gd_sdk_overdraft_fragment_overdraft_agreement);
      layoutIdByName.put("layout/gd_sdk_overdraft_fragment_overdraft_landing_0", ResourceIdsMain.gd_sdk_overdraft_fragment_overdraft_landing);
      layoutIdByName.put("layout/gd_sdk_overdraft_fragment_overdraft_protection_0", ResourceIdsMain.gd_sdk_overdraft_fragment_overdraft_protection);
      layoutIdByName.put("layout/gd_sdk_overdraft_fragment_overdraft_protection_intro_0", ResourceIdsMain.gd_sdk_overdraft_fragment_overdraft_protection_intro);
    }
  }
}
