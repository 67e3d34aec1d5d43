/*
 * Maps bill-pay layout resource ids to their data-binding classes for the Android data-binding
 * runtime. A layout id is first turned into a small local index through INTERNAL_LAYOUT_ID_LOOKUP,
 * and that index picks a switch case in getDataBinder. The case checks the root view's tag against
 * the expected "layout/<name>_0" string before it builds the binding. LayoutIds runs the other
 * way, from tag string to resource id, and BrIdNames turns bindable-property indices into names.
 * collectDependencies gives the runtime whatever mappers DataBinderMapperRegistry.addMappers adds.
 * The constants, the lookup table, the switch and LayoutIds must all list the same 21 layouts for
 * these paths to agree.
 */
package com.renmenia.billpay;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.atmlocations.DataBinderMapperRegistry;
import com.renmenia.atmlocations.MessageBuilder;
import com.renmenia.billpay.databinding.GlobalBillerFormBindingImpl;
import com.renmenia.billpay.databinding.PaymentAmountInputBindingImpl;
import com.renmenia.billpay.databinding.BillPayDetailBinding;
import com.renmenia.billpay.databinding.CancelPaymentDetailsBindingImpl;
import com.renmenia.billpay.databinding.BillPayDetailsBinding;
import com.renmenia.billpay.databinding.BillPayFormBinding;
import com.renmenia.billpay.databinding.BillPaySuccessResultBindingImpl;
import com.renmenia.billpay.databinding.BillPayFormDetailsBinding;
import com.renmenia.billpay.databinding.BillPayItemContentBinding;
import com.renmenia.billpay.databinding.BillPayItemsBinding;
import com.renmenia.billpay.databinding.BillPayListDetailsBinding;
import com.renmenia.billpay.databinding.BillPayListItemBinding;
import com.renmenia.billpay.databinding.BillPayMainBinding;
import com.renmenia.billpay.databinding.BillPayRowBinding;
import com.renmenia.billpay.databinding.BillPaySectionContentBinding;
import com.renmenia.billpay.databinding.BillPaySummaryBinding;
import com.renmenia.billpay.databinding.BillPayTransactionWithDetailBinding;
import com.renmenia.billpay.databinding.BillerInfoBinding;
import com.renmenia.billpay.databinding.CalendarBindingImpl;
import com.renmenia.billpay.databinding.ThemeDetailBinding;
import com.renmenia.billpay.databinding.ThemeListBindingImpl;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Handles 21 layouts; only the single-view getDataBinder builds bindings, while the view-array
 * overload validates a tag and returns null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to
   * mean "not one of these layouts"; getDataBinder depends on this through its > 0 test.
   */
  private static final int LAYOUT_GDSDKBILLPAYADDGLOBALPAYEEFRAGMENT = 1;

  private static final int LAYOUT_GDSDKBILLPAYADDGLOBALPAYEEINFORMATIONFRAGMENT = 2;

  private static final int LAYOUT_GDSDKBILLPAYADDMANUALLYBILLPAYEEFRAGMENT = 3;

  private static final int LAYOUT_GDSDKBILLPAYBASESUCCESSRESULTFRAGMENT = 4;

  private static final int LAYOUT_GDSDKBILLPAYBILLERDETAILSFRAGMENT = 5;

  private static final int LAYOUT_GDSDKBILLPAYCALENDARDIALOG = 6;

  private static final int LAYOUT_GDSDKBILLPAYFRAGMENTBANNERLAYOUT = 7;

  private static final int LAYOUT_GDSDKBILLPAYFRAGMENTBILLERS = 8;

  private static final int LAYOUT_GDSDKBILLPAYFRAGMENTDASHBOARD = 9;

  private static final int LAYOUT_GDSDKBILLPAYFRAGMENTTRANSACTIONDETAIL = 10;

  private static final int LAYOUT_GDSDKBILLPAYFREQUENCYDIALOG = 11;

  private static final int LAYOUT_GDSDKBILLPAYFREQUENCYITEMLAYOUT = 12;

  private static final int LAYOUT_GDSDKBILLPAYITEMBILLPAYMENTSCHEDULED = 13;

  private static final int LAYOUT_GDSDKBILLPAYITEMBILLPAYMENTTRANSACTIONSSPECFIC = 14;

  private static final int LAYOUT_GDSDKBILLPAYMAKEEDITPAYMENTFRAGMENT = 15;

  private static final int LAYOUT_GDSDKBILLPAYMENTAMOUNTINPUTFRAGMENT = 16;

  private static final int LAYOUT_GDSDKBILLPAYMENTCANCELDETAILFRAGMENT = 17;

  private static final int LAYOUT_GDSDKBILLPAYMENTITEMBILLERSDETAILSNOTRANSACTIONS = 18;

  private static final int LAYOUT_GDSDKBILLPAYMENTITEMBILLERSDETAILSTRANSACTIONS = 19;

  private static final int LAYOUT_GDSDKBILLPAYMENTITEMBILLERSLETTERS = 20;

  private static final int LAYOUT_GDSDKBILLPAYMENTITEMSBILLERS = 21;

  /**
   * Keyed by the ResourceIdsMain layout id and valued by the local index; the capacity of 21
   * equals the number of puts in the static block.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // Each put pairs one layout resource with its local constant; adding a layout also needs a new
    // constant, a switch case and a LayoutIds entry, or lookups and tag checks disagree.
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_bill_pay_add_global_payee_fragment, LAYOUT_GDSDKBILLPAYADDGLOBALPAYEEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_bill_pay_add_global_payee_information_fragment, LAYOUT_GDSDKBILLPAYADDGLOBALPAYEEINFORMATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_bill_pay_add_manually_bill_payee_fragment, LAYOUT_GDSDKBILLPAYADDMANUALLYBILLPAYEEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_bill_pay_base_success_result_fragment, LAYOUT_GDSDKBILLPAYBASESUCCESSRESULTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_bill_pay_biller_details_fragment, LAYOUT_GDSDKBILLPAYBILLERDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_bill_pay_calendar_dialog, LAYOUT_GDSDKBILLPAYCALENDARDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_bill_pay_fragment_banner_layout, LAYOUT_GDSDKBILLPAYFRAGMENTBANNERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_bill_pay_fragment_billers, LAYOUT_GDSDKBILLPAYFRAGMENTBILLERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_bill_pay_fragment_dashboard, LAYOUT_GDSDKBILLPAYFRAGMENTDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_bill_pay_fragment_transaction_detail, LAYOUT_GDSDKBILLPAYFRAGMENTTRANSACTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_bill_pay_frequency_dialog, LAYOUT_GDSDKBILLPAYFREQUENCYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_bill_pay_frequency_item_layout, LAYOUT_GDSDKBILLPAYFREQUENCYITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_bill_pay_item_bill_payment_scheduled, LAYOUT_GDSDKBILLPAYITEMBILLPAYMENTSCHEDULED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_bill_pay_item_bill_payment_transactions_specfic, LAYOUT_GDSDKBILLPAYITEMBILLPAYMENTTRANSACTIONSSPECFIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_bill_pay_make_edit_payment_fragment, LAYOUT_GDSDKBILLPAYMAKEEDITPAYMENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_bill_payment_amount_input_fragment, LAYOUT_GDSDKBILLPAYMENTAMOUNTINPUTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_bill_payment_cancel_detail_fragment, LAYOUT_GDSDKBILLPAYMENTCANCELDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_bill_payment_item_billers_details_no_transactions, LAYOUT_GDSDKBILLPAYMENTITEMBILLERSDETAILSNOTRANSACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_bill_payment_item_billers_details_transactions, LAYOUT_GDSDKBILLPAYMENTITEMBILLERSDETAILSTRANSACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_bill_payment_item_billers_letters, LAYOUT_GDSDKBILLPAYMENTITEMBILLERSLETTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_bill_payment_items_billers, LAYOUT_GDSDKBILLPAYMENTITEMSBILLERS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Ids missing from the table give 0, which skips the whole block and falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A view with no tag cannot be matched to a layout variant, so an owned layout fails fast
      // with a RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the "_0" variant of its layout's tag. equals is called on the
      // string literal, so a non-String tag fails the match without a cast error. Any other tag
      // throws IllegalArgumentException, with a message that MessageBuilder.concat builds from the
      // fixed text and the received tag.
      switch(localizedLayoutId) {
        // Example: the add-global-payee layout id maps to 1, so its view must carry exactly
        // "layout/gd_sdk_bill_pay_add_global_payee_fragment_0" to get a BillPayFormBinding; a tag
        // ending in "_1" reaches the throw below.
        case  LAYOUT_GDSDKBILLPAYADDGLOBALPAYEEFRAGMENT: {
          if ("layout/gd_sdk_bill_pay_add_global_payee_fragment_0".equals(tag)) {
            return new BillPayFormBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_bill_pay_add_global_payee_fragment is invalid. Received: ",tag));
        }
        case  LAYOUT_GDSDKBILLPAYADDGLOBALPAYEEINFORMATIONFRAGMENT: {
          if ("layout/gd_sdk_bill_pay_add_global_payee_information_fragment_0".equals(tag)) {
            return new GlobalBillerFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_bill_pay_add_global_payee_information_fragment is invalid. Received: ",tag));
        }
        case  LAYOUT_GDSDKBILLPAYADDMANUALLYBILLPAYEEFRAGMENT: {
          if ("layout/gd_sdk_bill_pay_add_manually_bill_payee_fragment_0".equals(tag)) {
            return new BillPayFormDetailsBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_bill_pay_add_manually_bill_payee_fragment is invalid. Received: ",tag));
        }
        case  LAYOUT_GDSDKBILLPAYBASESUCCESSRESULTFRAGMENT: {
          if ("layout/gd_sdk_bill_pay_base_success_result_fragment_0".equals(tag)) {
            return new BillPaySuccessResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_bill_pay_base_success_result_fragment is invalid. Received: ",tag));
        }
        // The case decides the binding class, not the layout name; here the biller-details layout
        // yields ThemeDetailBinding.
        case  LAYOUT_GDSDKBILLPAYBILLERDETAILSFRAGMENT: {
          if ("layout/gd_sdk_bill_pay_biller_details_fragment_0".equals(tag)) {
            return new ThemeDetailBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_bill_pay_biller_details_fragment is invalid. Received: ",tag));
        }
        // The calendar dialog is bound the same way as fragments; the check depends only on the
        // tag string, not on whether the view sits in a dialog.
        case  LAYOUT_GDSDKBILLPAYCALENDARDIALOG: {
          if ("layout/gd_sdk_bill_pay_calendar_dialog_0".equals(tag)) {
            return new CalendarBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_bill_pay_calendar_dialog is invalid. Received: ",tag));
        }
        case  LAYOUT_GDSDKBILLPAYFRAGMENTBANNERLAYOUT: {
          if ("layout/gd_sdk_bill_pay_fragment_banner_layout_0".equals(tag)) {
            return new BillPaySummaryBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_bill_pay_fragment_banner_layout is invalid. Received: ",tag));
        }
        case  LAYOUT_GDSDKBILLPAYFRAGMENTBILLERS: {
          if ("layout/gd_sdk_bill_pay_fragment_billers_0".equals(tag)) {
            return new BillPayItemsBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_bill_pay_fragment_billers is invalid. Received: ",tag));
        }
        case  LAYOUT_GDSDKBILLPAYFRAGMENTDASHBOARD: {
          if ("layout/gd_sdk_bill_pay_fragment_dashboard_0".equals(tag)) {
            return new BillPayMainBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_bill_pay_fragment_dashboard is invalid. Received: ",tag));
        }
        case  LAYOUT_GDSDKBILLPAYFRAGMENTTRANSACTIONDETAIL: {
          if ("layout/gd_sdk_bill_pay_fragment_transaction_detail_0".equals(tag)) {
            return new BillPayTransactionWithDetailBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_bill_pay_fragment_transaction_detail is invalid. Received: ",tag));
        }
        // The frequency dialog and the frequency item below are separate layouts with separate
        // ids, so a list row's view must carry the item tag, not the dialog tag.
        case  LAYOUT_GDSDKBILLPAYFREQUENCYDIALOG: {
          if ("layout/gd_sdk_bill_pay_frequency_dialog_0".equals(tag)) {
            return new BillPayListDetailsBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_bill_pay_frequency_dialog is invalid. Received: ",tag));
        }
        case  LAYOUT_GDSDKBILLPAYFREQUENCYITEMLAYOUT: {
          if ("layout/gd_sdk_bill_pay_frequency_item_layout_0".equals(tag)) {
            return new BillPayItemContentBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_bill_pay_frequency_item_layout is invalid. Received: ",tag));
        }
        case  LAYOUT_GDSDKBILLPAYITEMBILLPAYMENTSCHEDULED: {
          if ("layout/gd_sdk_bill_pay_item_bill_payment_scheduled_0".equals(tag)) {
            return new BillPayRowBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_bill_pay_item_bill_payment_scheduled is invalid. Received: ",tag));
        }
        // The tag literal must match the resource name character for character, including its
        // spelling, or every inflation of this layout throws.
        case  LAYOUT_GDSDKBILLPAYITEMBILLPAYMENTTRANSACTIONSSPECFIC: {
          if ("layout/gd_sdk_bill_pay_item_bill_payment_transactions_specfic_0".equals(tag)) {
            return new BillPayDetailBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_bill_pay_item_bill_payment_transactions_specfic is invalid. Received: ",tag));
        }
        case  LAYOUT_GDSDKBILLPAYMAKEEDITPAYMENTFRAGMENT: {
          if ("layout/gd_sdk_bill_pay_make_edit_payment_fragment_0".equals(tag)) {
            return new BillPayDetailsBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_bill_pay_make_edit_payment_fragment is invalid. Received: ",tag));
        }
        case  LAYOUT_GDSDKBILLPAYMENTAMOUNTINPUTFRAGMENT: {
          if ("layout/gd_sdk_bill_payment_amount_input_fragment_0".equals(tag)) {
            return new PaymentAmountInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_bill_payment_amount_input_fragment is invalid. Received: ",tag));
        }
        case  LAYOUT_GDSDKBILLPAYMENTCANCELDETAILFRAGMENT: {
          if ("layout/gd_sdk_bill_payment_cancel_detail_fragment_0".equals(tag)) {
            return new CancelPaymentDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_bill_payment_cancel_detail_fragment is invalid. Received: ",tag));
        }
        // The no-transactions and transactions variants of biller details are distinct layouts;
        // the caller's layout id picks between them, and this method only checks that the tag
        // agrees.
        case  LAYOUT_GDSDKBILLPAYMENTITEMBILLERSDETAILSNOTRANSACTIONS: {
          if ("layout/gd_sdk_bill_payment_item_billers_details_no_transactions_0".equals(tag)) {
            return new BillPaySectionContentBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_bill_payment_item_billers_details_no_transactions is invalid. Received: ",tag));
        }
        case  LAYOUT_GDSDKBILLPAYMENTITEMBILLERSDETAILSTRANSACTIONS: {
          if ("layout/gd_sdk_bill_payment_item_billers_details_transactions_0".equals(tag)) {
            return new ThemeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_bill_payment_item_billers_details_transactions is invalid. Received: ",tag));
        }
        case  LAYOUT_GDSDKBILLPAYMENTITEMBILLERSLETTERS: {
          if ("layout/gd_sdk_bill_payment_item_billers_letters_0".equals(tag)) {
            return new BillPayListItemBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_bill_payment_item_billers_letters is invalid. Received: ",tag));
        }
        // Last of the 21 cases; every local index stored in the lookup table has a case, so the
        // switch needs no default.
        case  LAYOUT_GDSDKBILLPAYMENTITEMSBILLERS: {
          if ("layout/gd_sdk_bill_payment_items_billers_0".equals(tag)) {
            return new BillerInfoBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_bill_payment_items_billers is invalid. Received: ",tag));
        }
      }
    }
    // Reached only when the id is not in the table, because every owned id either returns in its
    // case or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before views[0] is read, so no index exception can occur.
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
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.layoutIdsByName.get(tag);
    // Unboxing is guarded, so a missing key returns 0 instead of throwing NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrIdNames.brIdNames.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    DataBinderMapperRegistry.addMappers(result);
    return result;
  }

  /**
   * Tag-to-resource-id map, filled once when this nested class is first used, which happens on the
   * first getLayoutId call rather than when the outer class loads.
   */
  public static final class LayoutIds {
    public static final HashMap<String, Integer> layoutIdsByName;

    static {
      // The entries are put into a local map, and the final field is assigned only after all 21
      // puts, so it is never seen partly filled.
      HashMap<String, Integer> tmpV = new HashMap<String, Integer>(21);
      tmpV.put("layout/gd_sdk_bill_pay_add_global_payee_fragment_0", ResourceIdsMain.gd_sdk_bill_pay_add_global_payee_fragment);
      tmpV.put("layout/gd_sdk_bill_pay_add_global_payee_information_fragment_0", ResourceIdsMain.gd_sdk_bill_pay_add_global_payee_information_fragment);
      tmpV.put("layout/gd_sdk_bill_pay_add_manually_bill_payee_fragment_0", ResourceIdsMain.gd_sdk_bill_pay_add_manually_bill_payee_fragment);
      tmpV.put("layout/gd_sdk_bill_pay_base_success_result_fragment_0", ResourceIdsMain.gd_sdk_bill_pay_base_success_result_fragment);
      tmpV.put("layout/gd_sdk_bill_pay_biller_details_fragment_0", ResourceIdsMain.gd_sdk_bill_pay_biller_details_fragment);
      tmpV.put("layout/gd_sdk_bill_pay_calendar_dialog_0", ResourceIdsMain.gd_sdk_bill_pay_calendar_dialog);
      tmpV.put("layout/gd_sdk_bill_pay_fragment_banner_layout_0", ResourceIdsMain.gd_sdk_bill_pay_fragment_banner_layout);
      tmpV.put("layout/gd_sdk_bill_pay_fragment_billers_0", ResourceIdsMain.gd_sdk_bill_pay_fragment_billers);
      tmpV.put("layout/gd_sdk_bill_pay_fragment_dashboard_0", ResourceIdsMain.gd_sdk_bill_pay_fragment_dashboard);
      tmpV.put("layout/gd_sdk_bill_pay_fragment_transaction_detail_0", ResourceIdsMain.gd_sdk_bill_pay_fragment_transaction_detail);
      tmpV.put("layout/gd_sdk_bill_pay_frequency_dialog_0", ResourceIdsMain.gd_sdk_bill_pay_frequency_dialog);
      tmpV.put("layout/gd_sdk_bill_pay_frequency_item_layout_0", ResourceIdsMain.gd_sdk_bill_pay_frequency_item_layout);
      tmpV.put("layout/gd_sdk_bill_pay_item_bill_payment_scheduled_0", ResourceIdsMain.gd_sdk_bill_pay_item_bill_payment_scheduled);
      tmpV.put("layout/gd_sdk_bill_pay_item_bill_payment_transactions_specfic_0", ResourceIdsMain.gd_sdk_bill_pay_item_bill_payment_transactions_specfic);
      tmpV.put("layout/gd_sdk_bill_pay_make_edit_payment_fragment_0", ResourceIdsMain.gd_sdk_bill_pay_make_edit_payment_fragment);
      tmpV.put("layout/gd_sdk_bill_payment_amount_input_fragment_0", ResourceIdsMain.gd_sdk_bill_payment_amount_input_fragment);
      tmpV.put("layout/gd_sdk_bill_payment_cancel_detail_fragment_0", ResourceIdsMain.gd_sdk_bill_payment_cancel_detail_fragment);
      tmpV.put("layout/gd_sdk_bill_payment_item_billers_details_no_transactions_0", ResourceIdsMain.gd_sdk_bill_payment_item_billers_details_no_transactions);
      tmpV.put("layout/gd_sdk_bill_payment_item_billers_details_transactions_0", ResourceIdsMain.gd_sdk_bill_payment_item_billers_details_transactions);
      tmpV.put("layout/gd_sdk_bill_payment_item_billers_letters_0", ResourceIdsMain.gd_sdk_bill_payment_item_billers_letters);
      tmpV.put("layout/gd_sdk_bill_payment_items_billers_0", ResourceIdsMain.gd_sdk_bill_payment_items_billers);
      layoutIdsByName = tmpV;
    }
  }

  /**
   * Index-to-name table for bindable properties. Index 0 is "_all", the data-binding entry that
   * covers all properties, and indices 1 to 21 follow the character order of the names.
   */
  public static final class BrIdNames {
    /**
     * A capacity of 22 covers indices 0 through 21 without growing.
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
}
