/*
 * Data binding mapper for the direct deposit module's four layouts. It turns a layout resource id
 * into a local constant from 1 to 4, checks that the root view's tag is exactly the expected tag
 * string, and then builds the matching binding class. getLayoutId does the reverse lookup from tag
 * to resource id through LayoutIdMap, and convertBrIdToString turns a variable id into its name
 * through BrNames. collectDependencies returns the mappers from DataBinderMapperRegistry so that
 * layouts from other modules can be resolved too.
 */
package com.renmenia.directdeposit;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.atmlocations.DataBinderMapperRegistry;
import com.renmenia.atmlocations.MessageBuilder;
import com.renmenia.directdeposit.databinding.DirectDepositDetailsBinding;
import com.renmenia.directdeposit.databinding.DirectDepositHeaderBinding;
import com.renmenia.directdeposit.databinding.FragmentBumpBindingImpl;
import com.renmenia.directdeposit.databinding.FragmentFormBindingImpl;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * means the layout does not belong to this mapper.
   */
  private static final int LAYOUT_FRAGMENTBUMP = 1;

  private static final int LAYOUT_FRAGMENTFORM = 2;

  private static final int LAYOUT_GDSDKDIRECTDEPOSITFRAGMENTLANDING = 3;

  private static final int LAYOUT_GDSDKDIRECTDEPOSITFRAGMENTTILE = 4;

  /**
   * Keyed by layout resource id with a value of 1 to 4; the four puts below fill it once when the
   * class loads.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_directdeposit_fragment_bump, LAYOUT_FRAGMENTBUMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_directdeposit_fragment_form, LAYOUT_FRAGMENTFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_directdeposit_fragment_landing, LAYOUT_GDSDKDIRECTDEPOSITFRAGMENTLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_directdeposit_fragment_tile, LAYOUT_GDSDKDIRECTDEPOSITFRAGMENTTILE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Five is only an initial capacity; the registry adds whatever mappers it holds.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    DataBinderMapperRegistry.addMappers(result);
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: the resource id of gd_sdk_directdeposit_fragment_form gives 2 and goes to the form
    // case, while an id from another module gives 0, skips the block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Data binding layouts carry a tag on their root view; a view with no tag cannot be matched,
      // so this throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTBUMP: {
          // The tag must match this exact string; any other tag on a view for this layout throws
          // IllegalArgumentException, which includes the received tag.
          if("layout/gd_sdk_directdeposit_fragment_bump_0".equals(tag)) {
            return new FragmentBumpBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_directdeposit_fragment_bump is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTFORM: {
          if("layout/gd_sdk_directdeposit_fragment_form_0".equals(tag)) {
            return new FragmentFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_directdeposit_fragment_form is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKDIRECTDEPOSITFRAGMENTLANDING: {
          if("layout/gd_sdk_directdeposit_fragment_landing_0".equals(tag)) {
            // The landing layout is built as DirectDepositDetailsBinding.
            return new DirectDepositDetailsBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_directdeposit_fragment_landing is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKDIRECTDEPOSITFRAGMENTTILE: {
          if("layout/gd_sdk_directdeposit_fragment_tile_0".equals(tag)) {
            // The tile layout is built as DirectDepositHeaderBinding.
            return new DirectDepositHeaderBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_directdeposit_fragment_tile is invalid. Received: ", tag));
        }
      }
    }
    // Returning null tells the data binding framework that this mapper does not handle the layout
    // id.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, meaning not found, instead of throwing.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.idsByTag.get(tag);
    // Unboxes the resource id; an unknown tag gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The overload for layouts with several root views returns null for a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout it checks only that the first view has a tag and throws if it does not;
    // every path then returns null, because no case here builds a binding from several views.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    } else {
      return null;
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id with no entry, because SparseArray.get returns null by default.
    return BrNames.namesById.get(localId);
  }

  public static final class LayoutIdMap {
    /**
     * The keys must be the same strings that getDataBinder compares against; changing one without
     * the other breaks the round trip from tag to id to binding.
     */
    public static final HashMap<String, Integer> idsByTag;
    static {
      idsByTag = new HashMap<String, Integer>(4);
      idsByTag.put("layout/gd_sdk_directdeposit_fragment_bump_0", ResourceIdsMain.gd_sdk_directdeposit_fragment_bump);
      idsByTag.put("layout/gd_sdk_directdeposit_fragment_form_0", ResourceIdsMain.gd_sdk_directdeposit_fragment_form);
      idsByTag.put("layout/gd_sdk_directdeposit_fragment_landing_0", ResourceIdsMain.gd_sdk_directdeposit_fragment_landing);
      idsByTag.put("layout/gd_sdk_directdeposit_fragment_tile_0", ResourceIdsMain.gd_sdk_directdeposit_fragment_tile);
    }
  }

  public static final class BrNames {
    /**
     * The index is the variable id and the value is its name; the 23 entries cover ids 0 to 22,
     * with 0 standing for all variables.
     */
    public static final SparseArray<String> namesById = new SparseArray<String>(23);
    static {
      namesById.put(0, "_all");
      namesById.put(1, "amount");
      namesById.put(2, "amountColor");
      namesById.put(3, "amountText");
      namesById.put(4, "brand");
      namesById.put(5, "confirmPassword");
      namesById.put(6, "descriptionText");
      namesById.put(7, "fragment");
      namesById.put(8, "iconColorFilter");
      namesById.put(9, "imageRes");
      namesById.put(10, "isContinueEnabled");
      namesById.put(11, "isFeeApplied");
      namesById.put(12, "isOnlyUpdate");
      namesById.put(13, "isShowVerifyCopy");
      namesById.put(14, "isTitleVisible");
      namesById.put(15, "is_locked");
      namesById.put(16, "item");
      namesById.put(17, "params");
      namesById.put(18, "subtitle");
      namesById.put(19, "theme");
      namesById.put(20, "title");
      namesById.put(21, "transactionInfoAdapter");
      namesById.put(22, "viewModel");
    }
  }
}
