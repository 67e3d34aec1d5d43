/*
 * Resolves data-binding objects for this module's 38 layouts and supplies the name tables the
 * binding runtime asks for. A static table turns a global layout resource id into a local index
 * from 1 to 38. getDataBinder uses that index to pick a case, checks the root view's tag against
 * the expected "layout/<name>_0" string and constructs the matching binding class. getLayoutId
 * works the other way, from a tag string back to the global resource id, and convertBrIdToString
 * turns a numeric binding id into its property name. All tables are filled in static initializers
 * and only read afterwards, while collectDependencies lists the mappers of other packages.
 */
package com.renmenia.scc;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.atmlocations.MessageBuilder;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields; every method reads the static tables, so any instance gives the same
 * answers as any other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indices run from 1 to 38 without gaps, one per layout. None is 0 because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder treats 0 as a layout that
   * does not belong here.
   */
  private static final int LAYOUT_GDSDKSCCAPPLYPAGE = 1;

  private static final int LAYOUT_GDSDKSCCDIALOGABOUTTERMS = 2;

  private static final int LAYOUT_GDSDKSCCDIALOGCALENDAR = 3;

  private static final int LAYOUT_GDSDKSCCDIALOGCREDITLIMITCONFIRM = 4;

  private static final int LAYOUT_GDSDKSCCDIALOGMORE = 5;

  private static final int LAYOUT_GDSDKSCCDIALOGSCCCHOOSEAMOUNT = 6;

  private static final int LAYOUT_GDSDKSCCDIALOGSCCDISPUTECHECKING = 7;

  private static final int LAYOUT_GDSDKSCCDIALOGSCCPAYMENTCONFIRM = 8;

  private static final int LAYOUT_GDSDKSCCDIALOGSCHEDULEDCALENDAR = 9;

  private static final int LAYOUT_GDSDKSCCDIALOGSECUREDCARDINTRODUCESCCPAYMENT = 10;

  private static final int LAYOUT_GDSDKSCCDIALOGSELECTACCOUNT = 11;

  private static final int LAYOUT_GDSDKSCCFRAGMENTABOUTAUTOPAY = 12;

  private static final int LAYOUT_GDSDKSCCFRAGMENTADJUSTCREDITLIMIT = 13;

  private static final int LAYOUT_GDSDKSCCFRAGMENTATP = 14;

  private static final int LAYOUT_GDSDKSCCFRAGMENTCHOOSEFILE = 15;

  private static final int LAYOUT_GDSDKSCCFRAGMENTDECREASECREDITLIMIT = 16;

  private static final int LAYOUT_GDSDKSCCFRAGMENTFOUNDING = 17;

  private static final int LAYOUT_GDSDKSCCFRAGMENTHUB = 18;

  private static final int LAYOUT_GDSDKSCCFRAGMENTINCREASECREDITLIMIT = 19;

  private static final int LAYOUT_GDSDKSCCFRAGMENTINTEREST = 20;

  private static final int LAYOUT_GDSDKSCCFRAGMENTOTHERAMOUNT = 21;

  private static final int LAYOUT_GDSDKSCCFRAGMENTSCCAUTOPAY = 22;

  private static final int LAYOUT_GDSDKSCCFRAGMENTSCCPAYMENT = 23;

  private static final int LAYOUT_GDSDKSCCFRAGMENTSCRABENEFITS = 24;

  private static final int LAYOUT_GDSDKSCCFRAGMENTSETCREDITLIMIT = 25;

  private static final int LAYOUT_GDSDKSCCFRAGMENTTRANSACTIONDETAILS = 26;

  private static final int LAYOUT_GDSDKSCCFRAGMENTTRANSACTIONSEARCH = 27;

  private static final int LAYOUT_GDSDKSCCFRAGMENTUPDATECREDITLINE = 28;

  private static final int LAYOUT_GDSDKSCCHEADSCCHUB = 29;

  private static final int LAYOUT_GDSDKSCCHUBDIALOGADDWALLET = 30;

  private static final int LAYOUT_GDSDKSCCITEMACCOUNT = 31;

  private static final int LAYOUT_GDSDKSCCITEMPAYMENTSOURCE = 32;

  private static final int LAYOUT_GDSDKSCCITEMSMALLTRANSACTION = 33;

  private static final int LAYOUT_GDSDKSCCITEMTRANSACTION = 34;

  private static final int LAYOUT_GDSDKSCCLANDINGPAGE = 35;

  private static final int LAYOUT_GDSDKSCCTILEACTIVE = 36;

  private static final int LAYOUT_GDSDKSCCTILEEMPTY = 37;

  /**
   * The highest index, 38, equals the number of layouts and the initial capacity given to both
   * layout lookup tables.
   */
  private static final int LAYOUT_GDSDKSCCTILEPROMO = 38;

  // Maps global layout resource ids to this module's local layout indices.
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(38);

  static {
    // Each put pairs a global resource id from ResourceIdsMain with its local index. The keys must
    // be distinct, because a second put with the same key would replace the first and drop a
    // layout from dispatch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_scc_apply_page, LAYOUT_GDSDKSCCAPPLYPAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_scc_dialog_about_terms, LAYOUT_GDSDKSCCDIALOGABOUTTERMS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_scc_dialog_calendar, LAYOUT_GDSDKSCCDIALOGCALENDAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_scc_dialog_credit_limit_confirm, LAYOUT_GDSDKSCCDIALOGCREDITLIMITCONFIRM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_scc_dialog_more, LAYOUT_GDSDKSCCDIALOGMORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_scc_dialog_scc_choose_amount, LAYOUT_GDSDKSCCDIALOGSCCCHOOSEAMOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_scc_dialog_scc_dispute_checking, LAYOUT_GDSDKSCCDIALOGSCCDISPUTECHECKING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_scc_dialog_scc_payment_confirm, LAYOUT_GDSDKSCCDIALOGSCCPAYMENTCONFIRM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_scc_dialog_scheduled_calendar, LAYOUT_GDSDKSCCDIALOGSCHEDULEDCALENDAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_scc_dialog_secured_card_introduce_scc_payment, LAYOUT_GDSDKSCCDIALOGSECUREDCARDINTRODUCESCCPAYMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_scc_dialog_select_account, LAYOUT_GDSDKSCCDIALOGSELECTACCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_scc_fragment_about_auto_pay, LAYOUT_GDSDKSCCFRAGMENTABOUTAUTOPAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_scc_fragment_adjust_credit_limit, LAYOUT_GDSDKSCCFRAGMENTADJUSTCREDITLIMIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_scc_fragment_atp, LAYOUT_GDSDKSCCFRAGMENTATP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_scc_fragment_choose_file, LAYOUT_GDSDKSCCFRAGMENTCHOOSEFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_scc_fragment_decrease_credit_limit, LAYOUT_GDSDKSCCFRAGMENTDECREASECREDITLIMIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_scc_fragment_founding, LAYOUT_GDSDKSCCFRAGMENTFOUNDING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_scc_fragment_hub, LAYOUT_GDSDKSCCFRAGMENTHUB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_scc_fragment_increase_credit_limit, LAYOUT_GDSDKSCCFRAGMENTINCREASECREDITLIMIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_scc_fragment_interest, LAYOUT_GDSDKSCCFRAGMENTINTEREST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_scc_fragment_other_amount, LAYOUT_GDSDKSCCFRAGMENTOTHERAMOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_scc_fragment_scc_auto_pay, LAYOUT_GDSDKSCCFRAGMENTSCCAUTOPAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_scc_fragment_scc_payment, LAYOUT_GDSDKSCCFRAGMENTSCCPAYMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_scc_fragment_scra_benefits, LAYOUT_GDSDKSCCFRAGMENTSCRABENEFITS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_scc_fragment_set_credit_limit, LAYOUT_GDSDKSCCFRAGMENTSETCREDITLIMIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_scc_fragment_transaction_details, LAYOUT_GDSDKSCCFRAGMENTTRANSACTIONDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_scc_fragment_transaction_search, LAYOUT_GDSDKSCCFRAGMENTTRANSACTIONSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_scc_fragment_update_credit_line, LAYOUT_GDSDKSCCFRAGMENTUPDATECREDITLINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_scc_head_scc_hub, LAYOUT_GDSDKSCCHEADSCCHUB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_scc_hub_dialog_add_wallet, LAYOUT_GDSDKSCCHUBDIALOGADDWALLET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_scc_item_account, LAYOUT_GDSDKSCCITEMACCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_scc_item_payment_source, LAYOUT_GDSDKSCCITEMPAYMENTSOURCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_scc_item_small_transaction, LAYOUT_GDSDKSCCITEMSMALLTRANSACTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_scc_item_transaction, LAYOUT_GDSDKSCCITEMTRANSACTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_scc_landing_page, LAYOUT_GDSDKSCCLANDINGPAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_scc_tile_active, LAYOUT_GDSDKSCCTILEACTIVE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_scc_tile_empty, LAYOUT_GDSDKSCCTILEEMPTY);
        // This is the last entry. A new layout has to be added here, in the switch of
        // getDataBinder and in InnerLayoutIdLookup together, or it resolves in only one direction.
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_scc_tile_promo, LAYOUT_GDSDKSCCTILEPROMO);
      }

  /**
   * Supplies the mappers of other packages, because this class answers only for its own 38 layouts
   * and 37 binding ids.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 9 matches the nine mappers added below. Each one is a fresh instance of another
    // package's DataBinderMapperImpl, starting with the base adapters mapper of the data binding
    // library.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renmenia.commonui.DataBinderMapperImpl());
    result.add(new com.renmenia.core.DataBinderMapperImpl());
    result.add(new com.renmenia.creditscore.DataBinderMapperImpl());
    result.add(new com.renmenia.ewallet.DataBinderMapperImpl());
    result.add(new com.renmenia.featurecontrol.DataBinderMapperImpl());
    result.add(new com.renmenia.linkaccount.DataBinderMapperImpl());
    result.add(new com.renmenia.theme.DataBinderMapperImpl());
    result.add(new com.renmenia.transactions.DataBinderMapperImpl());
    // A new list and new mapper instances are built on every call; nothing is cached between
    // calls.
    return result;
  }

  /**
   * Turns a layout resource id and an inflated root view into the binding for that layout. Unknown
   * ids return null. Known ids need a tag equal to the expected string, or an exception is thrown,
   * so a null result only ever means the id is not one of this module's layouts.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: ResourceIdsMain.gd_sdk_scc_tile_promo maps to 38, which selects the ActionCardBindingImpl
    // case. Any id not put in the table gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // This guard relies on local indices starting at 1. A foreign id gets 0 from the table and
    // goes straight to the final return null without touching the view.
    if(localizedLayoutId > 0) {
      // The root view's tag carries the layout name and its variant, and it is the only way to
      // check that the view came from the expected layout. A missing tag therefore fails with
      // RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern: compare the tag with the single accepted string for that
      // layout, build the binding on a match, and otherwise throw IllegalArgumentException. There
      // is no default branch, and every index from 1 to 38 in the table has its own case.
      switch(localizedLayoutId) {
        case  LAYOUT_GDSDKSCCAPPLYPAGE: {
          // equals is called on the literal, so a tag of any type can be compared safely; a
          // non-String tag, or a String naming another layout or variant, never matches. Only the
          // _0 variant is accepted for each layout.
          if ("layout/gd_sdk_scc_apply_page_0".equals(tag)) {
            // The binding receives the component and the tagged root view. Its class name differs
            // from the layout name, so this pairing is the only place that links the two.
            return new com.renmenia.scc.databinding.ThemeDetailBindingImpl(component, view);
          }
          // The message comes from MessageBuilder.concat with the fixed text and the received tag,
          // so the error shows which tag actually arrived, such as one from a different layout
          // inflated under this id.
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_scc_apply_page is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKSCCDIALOGABOUTTERMS: {
          if ("layout/gd_sdk_scc_dialog_about_terms_0".equals(tag)) {
            return new com.renmenia.scc.databinding.DetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_scc_dialog_about_terms is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKSCCDIALOGCALENDAR: {
          if ("layout/gd_sdk_scc_dialog_calendar_0".equals(tag)) {
            return new com.renmenia.scc.databinding.CalendarBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_scc_dialog_calendar is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKSCCDIALOGCREDITLIMITCONFIRM: {
          if ("layout/gd_sdk_scc_dialog_credit_limit_confirm_0".equals(tag)) {
            return new com.renmenia.scc.databinding.CreditLimitConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_scc_dialog_credit_limit_confirm is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKSCCDIALOGMORE: {
          if ("layout/gd_sdk_scc_dialog_more_0".equals(tag)) {
            // Example: ResourceIdsMain.gd_sdk_scc_dialog_more maps to 5, which lands here. The tag
            // "layout/gd_sdk_scc_dialog_more_0" yields a ThemeDetailBinding, while
            // "layout/gd_sdk_scc_dialog_more_1" throws.
            return new com.renmenia.scc.databinding.ThemeDetailBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_scc_dialog_more is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKSCCDIALOGSCCCHOOSEAMOUNT: {
          if ("layout/gd_sdk_scc_dialog_scc_choose_amount_0".equals(tag)) {
            return new com.renmenia.scc.databinding.ListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_scc_dialog_scc_choose_amount is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKSCCDIALOGSCCDISPUTECHECKING: {
          if ("layout/gd_sdk_scc_dialog_scc_dispute_checking_0".equals(tag)) {
            return new com.renmenia.scc.databinding.TileItemBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_scc_dialog_scc_dispute_checking is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKSCCDIALOGSCCPAYMENTCONFIRM: {
          if ("layout/gd_sdk_scc_dialog_scc_payment_confirm_0".equals(tag)) {
            return new com.renmenia.scc.databinding.PaymentBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_scc_dialog_scc_payment_confirm is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKSCCDIALOGSCHEDULEDCALENDAR: {
          if ("layout/gd_sdk_scc_dialog_scheduled_calendar_0".equals(tag)) {
            return new com.renmenia.scc.databinding.ScheduleCalendarBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_scc_dialog_scheduled_calendar is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKSCCDIALOGSECUREDCARDINTRODUCESCCPAYMENT: {
          if ("layout/gd_sdk_scc_dialog_secured_card_introduce_scc_payment_0".equals(tag)) {
            return new com.renmenia.scc.databinding.CardItemBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_scc_dialog_secured_card_introduce_scc_payment is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKSCCDIALOGSELECTACCOUNT: {
          if ("layout/gd_sdk_scc_dialog_select_account_0".equals(tag)) {
            // Each call constructs a new binding object; no binding is cached or reused for a view
            // passed again.
            return new com.renmenia.scc.databinding.RecyclerListBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_scc_dialog_select_account is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKSCCFRAGMENTABOUTAUTOPAY: {
          if ("layout/gd_sdk_scc_fragment_about_auto_pay_0".equals(tag)) {
            return new com.renmenia.scc.databinding.ThemedHeaderBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_scc_fragment_about_auto_pay is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKSCCFRAGMENTADJUSTCREDITLIMIT: {
          if ("layout/gd_sdk_scc_fragment_adjust_credit_limit_0".equals(tag)) {
            return new com.renmenia.scc.databinding.ButtonToolbarBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_scc_fragment_adjust_credit_limit is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKSCCFRAGMENTATP: {
          if ("layout/gd_sdk_scc_fragment_atp_0".equals(tag)) {
            return new com.renmenia.scc.databinding.ApplyAtpBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_scc_fragment_atp is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKSCCFRAGMENTCHOOSEFILE: {
          if ("layout/gd_sdk_scc_fragment_choose_file_0".equals(tag)) {
            return new com.renmenia.scc.databinding.CardViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_scc_fragment_choose_file is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKSCCFRAGMENTDECREASECREDITLIMIT: {
          if ("layout/gd_sdk_scc_fragment_decrease_credit_limit_0".equals(tag)) {
            return new com.renmenia.scc.databinding.DecreaseCreditLimitBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_scc_fragment_decrease_credit_limit is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKSCCFRAGMENTFOUNDING: {
          if ("layout/gd_sdk_scc_fragment_founding_0".equals(tag)) {
            return new com.renmenia.scc.databinding.FoundingBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_scc_fragment_founding is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKSCCFRAGMENTHUB: {
          if ("layout/gd_sdk_scc_fragment_hub_0".equals(tag)) {
            // Index 18: a view inflated from gd_sdk_scc_fragment_hub with its own tag produces a
            // HubBinding. The same view passed with the id of gd_sdk_scc_fragment_interest reaches
            // case 20 and throws, because its tag names the hub layout.
            return new com.renmenia.scc.databinding.HubBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_scc_fragment_hub is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKSCCFRAGMENTINCREASECREDITLIMIT: {
          if ("layout/gd_sdk_scc_fragment_increase_credit_limit_0".equals(tag)) {
            return new com.renmenia.scc.databinding.ThemeHeaderBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_scc_fragment_increase_credit_limit is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKSCCFRAGMENTINTEREST: {
          if ("layout/gd_sdk_scc_fragment_interest_0".equals(tag)) {
            return new com.renmenia.scc.databinding.WebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_scc_fragment_interest is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKSCCFRAGMENTOTHERAMOUNT: {
          if ("layout/gd_sdk_scc_fragment_other_amount_0".equals(tag)) {
            return new com.renmenia.scc.databinding.ThemedAmountBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_scc_fragment_other_amount is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKSCCFRAGMENTSCCAUTOPAY: {
          if ("layout/gd_sdk_scc_fragment_scc_auto_pay_0".equals(tag)) {
            return new com.renmenia.scc.databinding.AutopayDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_scc_fragment_scc_auto_pay is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKSCCFRAGMENTSCCPAYMENT: {
          if ("layout/gd_sdk_scc_fragment_scc_payment_0".equals(tag)) {
            return new com.renmenia.scc.databinding.PaymentDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_scc_fragment_scc_payment is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKSCCFRAGMENTSCRABENEFITS: {
          if ("layout/gd_sdk_scc_fragment_scra_benefits_0".equals(tag)) {
            return new com.renmenia.scc.databinding.DateFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_scc_fragment_scra_benefits is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKSCCFRAGMENTSETCREDITLIMIT: {
          if ("layout/gd_sdk_scc_fragment_set_credit_limit_0".equals(tag)) {
            return new com.renmenia.scc.databinding.CreditLimitBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_scc_fragment_set_credit_limit is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKSCCFRAGMENTTRANSACTIONDETAILS: {
          if ("layout/gd_sdk_scc_fragment_transaction_details_0".equals(tag)) {
            return new com.renmenia.scc.databinding.TransactionDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_scc_fragment_transaction_details is invalid. Received: ", tag));
        }
        // Index 27. Like every other case, a wrong tag throws here rather than falling through to
        // the next case, since each block ends in either return or throw.
        case  LAYOUT_GDSDKSCCFRAGMENTTRANSACTIONSEARCH: {
          if ("layout/gd_sdk_scc_fragment_transaction_search_0".equals(tag)) {
            return new com.renmenia.scc.databinding.SearchListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_scc_fragment_transaction_search is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKSCCFRAGMENTUPDATECREDITLINE: {
          if ("layout/gd_sdk_scc_fragment_update_credit_line_0".equals(tag)) {
            return new com.renmenia.scc.databinding.NestedScrollBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_scc_fragment_update_credit_line is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKSCCHEADSCCHUB: {
          if ("layout/gd_sdk_scc_head_scc_hub_0".equals(tag)) {
            return new com.renmenia.scc.databinding.CreditScoreHubBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_scc_head_scc_hub is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKSCCHUBDIALOGADDWALLET: {
          if ("layout/gd_sdk_scc_hub_dialog_add_wallet_0".equals(tag)) {
            return new com.renmenia.scc.databinding.ThemeTextBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_scc_hub_dialog_add_wallet is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKSCCITEMACCOUNT: {
          if ("layout/gd_sdk_scc_item_account_0".equals(tag)) {
            return new com.renmenia.scc.databinding.DetailItemBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_scc_item_account is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKSCCITEMPAYMENTSOURCE: {
          if ("layout/gd_sdk_scc_item_payment_source_0".equals(tag)) {
            return new com.renmenia.scc.databinding.PaymentMethodBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_scc_item_payment_source is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKSCCITEMSMALLTRANSACTION: {
          if ("layout/gd_sdk_scc_item_small_transaction_0".equals(tag)) {
            return new com.renmenia.scc.databinding.TextImageBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_scc_item_small_transaction is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKSCCITEMTRANSACTION: {
          if ("layout/gd_sdk_scc_item_transaction_0".equals(tag)) {
            return new com.renmenia.scc.databinding.AccountThemeBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_scc_item_transaction is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKSCCLANDINGPAGE: {
          if ("layout/gd_sdk_scc_landing_page_0".equals(tag)) {
            return new com.renmenia.scc.databinding.ApplyDetailBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_scc_landing_page is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKSCCTILEACTIVE: {
          if ("layout/gd_sdk_scc_tile_active_0".equals(tag)) {
            return new com.renmenia.scc.databinding.ThemeSummaryBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_scc_tile_active is invalid. Received: ", tag));
        }
        // Index 37 reaches this case. The getLayoutId example for "layout/gd_sdk_scc_tile_empty_0"
        // ends here with a FrameContainerBindingImpl.
        case  LAYOUT_GDSDKSCCTILEEMPTY: {
          if ("layout/gd_sdk_scc_tile_empty_0".equals(tag)) {
            return new com.renmenia.scc.databinding.FrameContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_scc_tile_empty is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKSCCTILEPROMO: {
          if ("layout/gd_sdk_scc_tile_promo_0".equals(tag)) {
            return new com.renmenia.scc.databinding.ActionCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_scc_tile_promo is invalid. Received: ", tag));
        }
      }
    }
    // Reached only when the local index is 0, because every index from 1 to 38 either returns or
    // throws inside the switch.
    return null;
  }

  /**
   * Reverse lookup from a tag string to the global layout resource id, not to the local index.
   * Example: "layout/gd_sdk_scc_tile_empty_0" gives ResourceIdsMain.gd_sdk_scc_tile_empty, which
   * INTERNAL_LAYOUT_ID_LOOKUP then maps to 37.
   */
  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns early with the same 0 that an unknown tag gets.
    if (tag == null) {
      return 0;
    }
    // The table stores global ids, so the result can be passed straight to getDataBinder, which
    // converts it to a local index itself.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing key is turned into 0
    // before returning.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Overload for a layout whose root is given as several views rather than one.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table, with 0 meaning the same thing, as the single-view method.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; tags on the other views are never examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No case here constructs a binding. Every path that does not throw, for this module's layouts
    // and for foreign ones alike, returns null.
    return null;
  }

  /**
   * Maps a numeric binding id to its property name through InnerBrLookup. Ids outside 0 to 36 give
   * null, which is what SparseArray.get returns for missing keys.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Binding-id names indexed from 0 to 36 with no gaps, in sorted order of the names, so each id
   * is the position of its name in that order.
   */
  public static final class InnerBrLookup {
    /**
     * Capacity 37 equals the number of entries put below.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(37);

    static {
      // Id 0 holds "_all", and ids 1 to 36 follow in name order. convertBrIdToString returns
      // exactly these strings.
      sKeys.put(0, "_all");
      sKeys.put(1, "amount");
      sKeys.put(2, "amountColor");
      sKeys.put(3, "amountText");
      sKeys.put(4, "bank_transfer_supported");
      sKeys.put(5, "clickListener");
      sKeys.put(6, "confirmPassword");
      sKeys.put(7, "dataModel");
      sKeys.put(8, "debit_card_supported");
      sKeys.put(9, "descriptionText");
      sKeys.put(10, "foundingVO");
      sKeys.put(11, "fragment");
      sKeys.put(12, "headingText");
      sKeys.put(13, "iconColorFilter");
      sKeys.put(14, "imageRes");
      sKeys.put(15, "isContinueEnabled");
      sKeys.put(16, "isFeeApplied");
      sKeys.put(17, "isOnlyUpdate");
      sKeys.put(18, "isScoreAvailable");
      sKeys.put(19, "isSelected");
      sKeys.put(20, "isShowVerifyCopy");
      sKeys.put(21, "isTitleVisible");
      sKeys.put(22, "is_locked");
      sKeys.put(23, "item");
      sKeys.put(24, "listener");
      sKeys.put(25, "minLimit");
      sKeys.put(26, "params");
      sKeys.put(27, "paymentSourceListItem");
      sKeys.put(28, "showSetLimitLaterBtn");
      sKeys.put(29, "subtitle");
      sKeys.put(30, "theme");
      sKeys.put(31, "title");
      sKeys.put(32, "titleColor");
      sKeys.put(33, "titleSuffix");
      sKeys.put(34, "transaction");
      sKeys.put(35, "transactionInfoAdapter");
      // The last id is 36. Inserting a name in the middle changes the name that
      // convertBrIdToString returns for every later id.
      sKeys.put(36, "viewModel");
    }
  }

  /**
   * Tag-to-resource-id table read by getLayoutId. Its keys are the same 38 strings that the cases
   * of getDataBinder accept, so a tag resolved here is also accepted by the case its id leads to.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * A HashMap with capacity 38; the static block fills it once and getLayoutId only reads it.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(38);

    static {
      // Keys are exact strings made of the prefix "layout/", the layout name and the variant
      // suffix _0. A tag that differs in any character is not found and gives 0.
      sKeys.put("layout/gd_sdk_scc_apply_page_0", ResourceIdsMain.gd_sdk_scc_apply_page);
      sKeys.put("layout/gd_sdk_scc_dialog_about_terms_0", ResourceIdsMain.gd_sdk_scc_dialog_about_terms);
      sKeys.put("layout/gd_sdk_scc_dialog_calendar_0", ResourceIdsMain.gd_sdk_scc_dialog_calendar);
      sKeys.put("layout/gd_sdk_scc_dialog_credit_limit_confirm_0", ResourceIdsMain.gd_sdk_scc_dialog_credit_limit_confirm);
      sKeys.put("layout/gd_sdk_scc_dialog_more_0", ResourceIdsMain.gd_sdk_scc_dialog_more);
      sKeys.put("layout/gd_sdk_scc_dialog_scc_choose_amount_0", ResourceIdsMain.gd_sdk_scc_dialog_scc_choose_amount);
      sKeys.put("layout/gd_sdk_scc_dialog_scc_dispute_checking_0", ResourceIdsMain.gd_sdk_scc_dialog_scc_dispute_checking);
      sKeys.put("layout/gd_sdk_scc_dialog_scc_payment_confirm_0", ResourceIdsMain.gd_sdk_scc_dialog_scc_payment_confirm);
      sKeys.put("layout/gd_sdk_scc_dialog_scheduled_calendar_0", ResourceIdsMain.gd_sdk_scc_dialog_scheduled_calendar);
      sKeys.put("layout/gd_sdk_scc_dialog_secured_card_introduce_scc_payment_0", ResourceIdsMain.gd_sdk_scc_dialog_secured_card_introduce_scc_payment);
      sKeys.put("layout/gd_sdk_scc_dialog_select_account_0", ResourceIdsMain.gd_sdk_scc_dialog_select_account);
      sKeys.put("layout/gd_sdk_scc_fragment_about_auto_pay_0", ResourceIdsMain.gd_sdk_scc_fragment_about_auto_pay);
      sKeys.put("layout/gd_sdk_scc_fragment_adjust_credit_limit_0", ResourceIdsMain.gd_sdk_scc_fragment_adjust_credit_limit);
      sKeys.put("layout/gd_sdk_scc_fragment_atp_0", ResourceIdsMain.gd_sdk_scc_fragment_atp);
      sKeys.put("layout/gd_sdk_scc_fragment_choose_file_0", ResourceIdsMain.gd_sdk_scc_fragment_choose_file);
      sKeys.put("layout/gd_sdk_scc_fragment_decrease_credit_limit_0", ResourceIdsMain.gd_sdk_scc_fragment_decrease_credit_limit);
      sKeys.put("layout/gd_sdk_scc_fragment_founding_0", ResourceIdsMain.gd_sdk_scc_fragment_founding);
      sKeys.put("layout/gd_sdk_scc_fragment_hub_0", ResourceIdsMain.gd_sdk_scc_fragment_hub);
      sKeys.put("layout/gd_sdk_scc_fragment_increase_credit_limit_0", ResourceIdsMain.gd_sdk_scc_fragment_increase_credit_limit);
      sKeys.put("layout/gd_sdk_scc_fragment_interest_0", ResourceIdsMain.gd_sdk_scc_fragment_interest);
      sKeys.put("layout/gd_sdk_scc_fragment_other_amount_0", ResourceIdsMain.gd_sdk_scc_fragment_other_amount);
      sKeys.put("layout/gd_sdk_scc_fragment_scc_auto_pay_0", ResourceIdsMain.gd_sdk_scc_fragment_scc_auto_pay);
      sKeys.put("layout/gd_sdk_scc_fragment_scc_payment_0", ResourceIdsMain.gd_sdk_scc_fragment_scc_payment);
      sKeys.put("layout/gd_sdk_scc_fragment_scra_benefits_0", ResourceIdsMain.gd_sdk_scc_fragment_scra_benefits);
      sKeys.put("layout/gd_sdk_scc_fragment_set_credit_limit_0", ResourceIdsMain.gd_sdk_scc_fragment_set_credit_limit);
      sKeys.put("layout/gd_sdk_scc_fragment_transaction_details_0", ResourceIdsMain.gd_sdk_scc_fragment_transaction_details);
      sKeys.put("layout/gd_sdk_scc_fragment_transaction_search_0", ResourceIdsMain.gd_sdk_scc_fragment_transaction_search);
      sKeys.put("layout/gd_sdk_scc_fragment_update_credit_line_0", ResourceIdsMain.gd_sdk_scc_fragment_update_credit_line);
      sKeys.put("layout/gd_sdk_scc_head_scc_hub_0", ResourceIdsMain.gd_sdk_scc_head_scc_hub);
      sKeys.put("layout/gd_sdk_scc_hub_dialog_add_wallet_0", ResourceIdsMain.gd_sdk_scc_hub_dialog_add_wallet);
      sKeys.put("layout/gd_sdk_scc_item_account_0", ResourceIdsMain.gd_sdk_scc_item_account);
      sKeys.put("layout/gd_sdk_scc_item_payment_source_0", ResourceIdsMain.gd_sdk_scc_item_payment_source);
      sKeys.put("layout/gd_sdk_scc_item_small_transaction_0", ResourceIdsMain.gd_sdk_scc_item_small_transaction);
      sKeys.put("layout/gd_sdk_scc_item_transaction_0", ResourceIdsMain.gd_sdk_scc_item_transaction);
      sKeys.put("layout/gd_sdk_scc_landing_page_0", ResourceIdsMain.gd_sdk_scc_landing_page);
      sKeys.put("layout/gd_sdk_scc_tile_active_0", ResourceIdsMain.gd_sdk_scc_tile_active);
      sKeys.put("layout/gd_sdk_scc_tile_empty_0", ResourceIdsMain.gd_sdk_scc_tile_empty);
      // Final entry; its id maps to index 38 in INTERNAL_LAYOUT_ID_LOOKUP and so to the last case
      // of getDataBinder.
      sKeys.put("layout/gd_sdk_scc_tile_promo_0", ResourceIdsMain.gd_sdk_scc_tile_promo);
    }
  }
}
