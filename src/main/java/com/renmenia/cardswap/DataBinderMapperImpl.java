/*
 * Maps the card-swap module's two layouts to their generated binding classes for the data binding
 * runtime. A layout resource id goes through INTERNAL_LAYOUT_ID_LOOKUP to a local constant. The
 * root view's tag is then checked against the expected layout tag, and the matching Impl class is
 * built. LayoutIdLookup maps those same tags back to resource ids, BrIdLookup maps binding
 * variable ids to names, and collectDependencies hands over the other mappers from
 * DataBinderMapperRegistry.
 */
package com.renmenia.cardswap;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.atmlocations.DataBinderMapperRegistry;
import com.renmenia.cardswap.databinding.CardswapFragmentBindingImpl;
import com.renmenia.cardswap.databinding.CardswapFragmentIntroBindingImpl;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_GDSDKCARDSWAPFRAGMENT = 1;

  private static final int LAYOUT_GDSDKCARDSWAPFRAGMENTINTRO = 2;

  /**
   * Keys are layout resource ids and values are the local constants 1 and 2; ids from any other
   * module are absent.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_cardswap_fragment, LAYOUT_GDSDKCARDSWAPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_cardswap_fragment_intro, LAYOUT_GDSDKCARDSWAPFRAGMENTINTRO);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, which is why the test below is greater than
    // zero rather than a null check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_GDSDKCARDSWAPFRAGMENT: {
          // The tag must match exactly, including the _0 suffix; any other tag on a recognised
          // layout throws instead of returning null.
          if("layout/gd_sdk_cardswap_fragment_0".equals(tag)) {
            return new CardswapFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gd_sdk_cardswap_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_GDSDKCARDSWAPFRAGMENTINTRO: {
          if("layout/gd_sdk_cardswap_fragment_intro_0".equals(tag)) {
            return new CardswapFragmentIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gd_sdk_cardswap_fragment_intro is invalid. Received: " + tag);
        }
      }
    }
    // Returns null for layouts this module does not own, so the caller can try other mappers.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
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
    if (tag == null) {
      return 0;
    }
    // Reverses the tag check in getDataBinder: a known tag such as
    // layout/gd_sdk_cardswap_fragment_0 yields its layout resource id, and anything else yields 0.
    Integer tmpVal = LayoutIdLookup.layoutIdMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Returns null for any id outside 0 to 21.
    String tmpVal = BrIdLookup.brIdNames.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Five is only an initial capacity; the registry decides how many mappers are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    DataBinderMapperRegistry.addMappers(result);
    return result;
  }

  public static final class BrIdLookup {
    /**
     * Dense ids 0 to 21, with 0 reserved for _all.
     */
    public static final SparseArray<String> brIdNames = new SparseArray<String>(22);
    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "amount");
      brIdNames.put(2, "amountColor");
      brIdNames.put(3, "amountText");
      brIdNames.put(4, "confirmPassword");
      brIdNames.put(5, "descriptionText");
      brIdNames.put(6, "fragment");
      brIdNames.put(7, "iconColorFilter");
      brIdNames.put(8, "imageRes");
      brIdNames.put(9, "isContinueEnabled");
      brIdNames.put(10, "isFeeApplied");
      brIdNames.put(11, "isOnlyUpdate");
      brIdNames.put(12, "isShowVerifyCopy");
      brIdNames.put(13, "isTitleVisible");
      brIdNames.put(14, "is_locked");
      brIdNames.put(15, "item");
      brIdNames.put(16, "params");
      brIdNames.put(17, "subtitle");
      brIdNames.put(18, "theme");
      brIdNames.put(19, "title");
      brIdNames.put(20, "transactionInfoAdapter");
      brIdNames.put(21, "viewModel");
    }
  }

  public static final class LayoutIdLookup {
    /**
     * Keys are the same tag strings checked in getDataBinder, so both tables must change together.
     */
    public static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(2);
    static {
      layoutIdMap.put("layout/gd_sdk_cardswap_fragment_0", ResourceIdsMain.gd_sdk_cardswap_fragment);
      layoutIdMap.put("layout/gd_sdk_cardswap_fragment_intro_0", ResourceIdsMain.gd_sdk_cardswap_fragment_intro);
    }
  }
}
