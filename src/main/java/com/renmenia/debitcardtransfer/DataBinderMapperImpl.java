/*
 * Maps the module's seven layouts to their binding classes for the data binding runtime. layoutIds
 * first turns a layout resource id into a local constant from 1 to 7. The root view's tag is then
 * checked against the one expected string, and the matching binding is constructed. LayoutIdLookup
 * answers the reverse question, tag to layout id; BrIdLookup turns bindable ids into names, and
 * mappers from other modules come from DataBinderMapperRegistry.
 */
package com.renmenia.debitcardtransfer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.atmlocations.DataBinderMapperRegistry;
import com.renmenia.atmlocations.MessageBuilder;
import com.renmenia.debitcardtransfer.databinding.TransactionDetailBindingImpl;
import com.renmenia.debitcardtransfer.databinding.TransactionListBindingImpl;
import com.renmenia.debitcardtransfer.databinding.ToolbarButtonBindingImpl;
import com.renmenia.debitcardtransfer.databinding.TransactionListScreenBindingImpl;
import com.renmenia.debitcardtransfer.databinding.TransferFormBindingImpl;
import com.renmenia.debitcardtransfer.databinding.TransferSummaryBindingImpl;
import com.renmenia.debitcardtransfer.databinding.TransferAmountBindingImpl;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an absent key, which
   * getDataBinder treats as a layout it does not handle.
   */
  private static final int LAYOUT_GDSDKDEBITCARDTRANSFERDIALOGCONFIRMTRANSFER = 1;

  private static final int LAYOUT_GDSDKDEBITCARDTRANSFERDIALOGSELECTCARD = 2;

  private static final int LAYOUT_GDSDKDEBITCARDTRANSFERFRAGMENTLINKINTRODUCTION = 3;

  private static final int LAYOUT_GDSDKDEBITCARDTRANSFERFRAGMENTTRANSACTIONDETAIL = 4;

  private static final int LAYOUT_GDSDKDEBITCARDTRANSFERFRAGMENTVERIFYCARD = 5;

  private static final int LAYOUT_GDSDKDEBITCARDTRANSFERITEMCARD = 6;

  private static final int LAYOUT_GDSDKDEBITCARDTRANSFERMAKETRANSFER = 7;

  /**
   * Keys are layout resource ids and values are the local numbers above; capacity 7 matches the
   * seven entries.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(7);

  static {
    layoutIds.put(ResourceIdsMain.gd_sdk_debitcardtransfer_dialog_confirm_transfer, LAYOUT_GDSDKDEBITCARDTRANSFERDIALOGCONFIRMTRANSFER);
    layoutIds.put(ResourceIdsMain.gd_sdk_debitcardtransfer_dialog_select_card, LAYOUT_GDSDKDEBITCARDTRANSFERDIALOGSELECTCARD);
    layoutIds.put(ResourceIdsMain.gd_sdk_debitcardtransfer_fragment_link_introduction, LAYOUT_GDSDKDEBITCARDTRANSFERFRAGMENTLINKINTRODUCTION);
    layoutIds.put(ResourceIdsMain.gd_sdk_debitcardtransfer_fragment_transaction_detail, LAYOUT_GDSDKDEBITCARDTRANSFERFRAGMENTTRANSACTIONDETAIL);
    layoutIds.put(ResourceIdsMain.gd_sdk_debitcardtransfer_fragment_verify_card, LAYOUT_GDSDKDEBITCARDTRANSFERFRAGMENTVERIFYCARD);
    layoutIds.put(ResourceIdsMain.gd_sdk_debitcardtransfer_item_card, LAYOUT_GDSDKDEBITCARDTRANSFERITEMCARD);
    layoutIds.put(ResourceIdsMain.gd_sdk_debitcardtransfer_make_transfer, LAYOUT_GDSDKDEBITCARDTRANSFERMAKETRANSFER);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id yields 0 and falls through to return null; a known id such as the
    // item_card layout yields 6.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root without a tag cannot be matched to a layout variant, so it fails with
      // RuntimeException rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the _0 tag of its layout and builds the binding paired with it; any
      // other tag throws IllegalArgumentException with the received tag in the message.
      switch(localizedLayoutId) {
        case  LAYOUT_GDSDKDEBITCARDTRANSFERDIALOGCONFIRMTRANSFER: {
          if("layout/gd_sdk_debitcardtransfer_dialog_confirm_transfer_0".equals(tag)) {
            return new TransactionDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_debitcardtransfer_dialog_confirm_transfer is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKDEBITCARDTRANSFERDIALOGSELECTCARD: {
          if("layout/gd_sdk_debitcardtransfer_dialog_select_card_0".equals(tag)) {
            return new TransactionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_debitcardtransfer_dialog_select_card is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKDEBITCARDTRANSFERFRAGMENTLINKINTRODUCTION: {
          if("layout/gd_sdk_debitcardtransfer_fragment_link_introduction_0".equals(tag)) {
            return new ToolbarButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_debitcardtransfer_fragment_link_introduction is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKDEBITCARDTRANSFERFRAGMENTTRANSACTIONDETAIL: {
          if("layout/gd_sdk_debitcardtransfer_fragment_transaction_detail_0".equals(tag)) {
            return new TransactionListScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_debitcardtransfer_fragment_transaction_detail is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKDEBITCARDTRANSFERFRAGMENTVERIFYCARD: {
          if("layout/gd_sdk_debitcardtransfer_fragment_verify_card_0".equals(tag)) {
            return new TransferFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_debitcardtransfer_fragment_verify_card is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKDEBITCARDTRANSFERITEMCARD: {
          if("layout/gd_sdk_debitcardtransfer_item_card_0".equals(tag)) {
            return new TransferSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_debitcardtransfer_item_card is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKDEBITCARDTRANSFERMAKETRANSFER: {
          if("layout/gd_sdk_debitcardtransfer_make_transfer_0".equals(tag)) {
            return new TransferAmountBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_debitcardtransfer_make_transfer is invalid. Received: ", tag));
        }
      }
    }
    // Reached only when layoutId is not one of the seven layouts, since every case either returns
    // or throws.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty view array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // For a known layout the first view must still carry a tag, yet the method returns null in
    // every case that does not throw.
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
    // A null tag maps to 0, the same value returned for a tag not in the table.
    if (tag == null) {
      return 0;
    }
    // For example, the tag layout/gd_sdk_debitcardtransfer_item_card_0 gives the item_card
    // resource id, which getDataBinder turns into case 6 and TransferSummaryBindingImpl.
    Integer tmpVal = LayoutIdLookup.layoutsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0 to 25, so callers get null rather than an
    // exception; id 20 gives theme.
    String tmpVal = BrIdLookup.brIdToName.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // A new list with initial capacity five is handed to DataBinderMapperRegistry.addMappers and
    // returned with whatever that call adds.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    DataBinderMapperRegistry.addMappers(result);
    return result;
  }

  /**
   * Bindable ids 0 to 25, with names in character order after 0, the catch-all _all entry;
   * capacity 26 matches the entries.
   */
  public static final class BrIdLookup {
    public static final SparseArray<String> brIdToName = new SparseArray<String>(26);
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
      brIdToName.put(12, "isSelected");
      brIdToName.put(13, "isShowVerifyCopy");
      brIdToName.put(14, "isTitleVisible");
      brIdToName.put(15, "is_locked");
      brIdToName.put(16, "item");
      brIdToName.put(17, "params");
      brIdToName.put(18, "partnerName");
      brIdToName.put(19, "subtitle");
      brIdToName.put(20, "theme");
      brIdToName.put(21, "title");
      brIdToName.put(22, "titleColor");
      brIdToName.put(23, "titleSuffix");
      brIdToName.put(24, "transactionInfoAdapter");
      brIdToName.put(25, "viewModel");
    }
  }

  public static final class LayoutIdLookup {
    /**
     * Keys are the full tag strings, with the layout/ prefix and _0 suffix, matching the ones
     * getDataBinder compares against; any other string looks up as null.
     */
    public static final HashMap<String, Integer> layoutsByTag = new HashMap<String, Integer>(7);
    static {
      layoutsByTag.put("layout/gd_sdk_debitcardtransfer_dialog_confirm_transfer_0", ResourceIdsMain.gd_sdk_debitcardtransfer_dialog_confirm_transfer);
      layoutsByTag.put("layout/gd_sdk_debitcardtransfer_dialog_select_card_0", ResourceIdsMain.gd_sdk_debitcardtransfer_dialog_select_card);
      layoutsByTag.put("layout/gd_sdk_debitcardtransfer_fragment_link_introduction_0", ResourceIdsMain.gd_sdk_debitcardtransfer_fragment_link_introduction);
      layoutsByTag.put("layout/gd_sdk_debitcardtransfer_fragment_transaction_detail_0", ResourceIdsMain.gd_sdk_debitcardtransfer_fragment_transaction_detail);
      layoutsByTag.put("layout/gd_sdk_debitcardtransfer_fragment_verify_card_0", ResourceIdsMain.gd_sdk_debitcardtransfer_fragment_verify_card);
      layoutsByTag.put("layout/gd_sdk_debitcardtransfer_item_card_0", ResourceIdsMain.gd_sdk_debitcardtransfer_item_card);
      layoutsByTag.put("layout/gd_sdk_debitcardtransfer_make_transfer_0", ResourceIdsMain.gd_sdk_debitcardtransfer_make_transfer);
    }
  }
}
