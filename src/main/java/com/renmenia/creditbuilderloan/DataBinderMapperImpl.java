/*
 * Maps Android layout resource ids and root-view tags to the data binding classes for 24 layouts,
 * as a mapper for the androidx data binding library. getDataBinder turns a resource id into a
 * small local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the view's tag
 * equals the expected "layout/<name>_0" string and constructs the matching binding. getLayoutId
 * goes the other way, from a tag string to a resource id, through InnerLayoutIdLookup, and
 * convertBrIdToString turns numeric binding-variable ids into names through InnerBrLookup. All
 * three tables are static and filled once in static initializers, and collectDependencies hands
 * the library the mappers of four other modules so it can consult them for layouts this class does
 * not know.
 */
package com.renmenia.creditbuilderloan;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import databinding.DialogDayOfMonthBinding;
import databinding.DialogPaymentCalendarBinding;
import databinding.DialogPaymentConfirmBinding;
import databinding.FragmentCblAboutBinding;
import databinding.FragmentCblApplyBinding;
import databinding.FragmentCblAutoPayBinding;
import databinding.FragmentCblDebugBinding;
import databinding.FragmentCblHubBinding;
import databinding.FragmentCblHubCreditScoreBinding;
import databinding.FragmentCblHubLoanBinding;
import databinding.FragmentCblHubPaymentBinding;
import databinding.FragmentCblLoanAgreementBinding;
import databinding.FragmentCblMakePaymentBinding;
import databinding.FragmentCblPaymentAmountInputBinding;
import databinding.FragmentCblPaymentDetailBinding;
import databinding.FragmentCblSetupBinding;
import databinding.ItemCblAboutDescBinding;
import databinding.ItemCblPlanTableBinding;
import databinding.ItemCblTermLengthBinding;
import databinding.ItemCblTransactionBinding;
import databinding.LayoutCblPaymentAboutBinding;
import databinding.ViewCblHubHeaderBinding;
import databinding.ViewNonPaymentDetailBinding;
import databinding.ViewPaymentDetailBinding;

/**
 * Instances hold no state of their own; every method reads only the static tables, so any number
 * of instances behave the same.
 */
public class DataBinderMapperImpl  extends DataBinderMapper {
  /**
   * The local constants start at 1, not 0, because SparseIntArray.get returns 0 for a missing key.
   * The check in getDataBinder reads 0 as "not a layout of this module", so a constant of 0 would
   * make its layout unreachable.
   */
  private static final int LAYOUT_DIALOGDAYOFMONTH = 1;
  private static final int LAYOUT_DIALOGPAYMENTCALENDAR = 2;
  private static final int LAYOUT_DIALOGPAYMENTCONFIRM = 3;
  private static final int LAYOUT_FRAGMENTCBLABOUT = 4;
  private static final int LAYOUT_FRAGMENTCBLAPPLY = 5;
  private static final int LAYOUT_FRAGMENTCBLAUTOPAY = 6;
  private static final int LAYOUT_FRAGMENTCBLDEBUG = 7;
  private static final int LAYOUT_FRAGMENTCBLHUB = 8;
  private static final int LAYOUT_FRAGMENTCBLHUBCREDITSCORE = 9;
  private static final int LAYOUT_FRAGMENTCBLHUBLOAN = 10;
  private static final int LAYOUT_FRAGMENTCBLHUBPAYMENT = 11;
  private static final int LAYOUT_FRAGMENTCBLLOANAGREEMENT = 12;
  private static final int LAYOUT_FRAGMENTCBLMAKEPAYMENT = 13;
  private static final int LAYOUT_FRAGMENTCBLPAYMENTAMOUNTINPUT = 14;
  private static final int LAYOUT_FRAGMENTCBLPAYMENTDETAIL = 15;
  private static final int LAYOUT_FRAGMENTCBLSETUP = 16;
  private static final int LAYOUT_ITEMCBLABOUTDESC = 17;
  private static final int LAYOUT_ITEMCBLPLANTABLE = 18;
  private static final int LAYOUT_ITEMCBLTERMLENGTH = 19;
  private static final int LAYOUT_ITEMCBLTRANSACTION = 20;
  private static final int LAYOUT_LAYOUTCBLPAYMENTABOUT = 21;
  private static final int LAYOUT_VIEWCBLHUBHEADER = 22;
  private static final int LAYOUT_VIEWNONPAYMENTDETAIL = 23;
  private static final int LAYOUT_VIEWPAYMENTDETAIL = 24;

  /**
   * Keys are R.layout resource ids and values are the local constants above; the capacity of 24
   * matches the number of entries. A new layout needs an entry here, a case in the switch of
   * getDataBinder, and a tag in InnerLayoutIdLookup, or one of the lookups will miss it.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

  static {
    // Each put pairs one resource id with its own constant, and no two layouts share a constant,
    // so the switch below picks exactly one binding class per layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_day_of_month, LAYOUT_DIALOGDAYOFMONTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_payment_calendar, LAYOUT_DIALOGPAYMENTCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_payment_confirm, LAYOUT_DIALOGPAYMENTCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cbl_about, LAYOUT_FRAGMENTCBLABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cbl_apply, LAYOUT_FRAGMENTCBLAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cbl_auto_pay, LAYOUT_FRAGMENTCBLAUTOPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cbl_debug, LAYOUT_FRAGMENTCBLDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cbl_hub, LAYOUT_FRAGMENTCBLHUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cbl_hub_credit_score, LAYOUT_FRAGMENTCBLHUBCREDITSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cbl_hub_loan, LAYOUT_FRAGMENTCBLHUBLOAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cbl_hub_payment, LAYOUT_FRAGMENTCBLHUBPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cbl_loan_agreement, LAYOUT_FRAGMENTCBLLOANAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cbl_make_payment, LAYOUT_FRAGMENTCBLMAKEPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cbl_payment_amount_input, LAYOUT_FRAGMENTCBLPAYMENTAMOUNTINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cbl_payment_detail, LAYOUT_FRAGMENTCBLPAYMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cbl_setup, LAYOUT_FRAGMENTCBLSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cbl_about_desc, LAYOUT_ITEMCBLABOUTDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cbl_plan_table, LAYOUT_ITEMCBLPLANTABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cbl_term_length, LAYOUT_ITEMCBLTERMLENGTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cbl_transaction, LAYOUT_ITEMCBLTRANSACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cbl_payment_about, LAYOUT_LAYOUTCBLPAYMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_cbl_hub_header, LAYOUT_VIEWCBLHUBHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_non_payment_detail, LAYOUT_VIEWNONPAYMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_payment_detail, LAYOUT_VIEWPAYMENTDETAIL);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id from another module gives 0 here and skips straight to the null return, which
    // lets the library try the dependency mappers instead.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read and checked once before the switch, so every known layout with an untagged
      // root fails with the same RuntimeException, before any case is tried.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGDAYOFMONTH: {
          // The string literal is the receiver of equals, and the tag must equal it exactly. A tag
          // that is not a String, or a String that names a different layout, falls through to the
          // exception below.
          if ("layout/dialog_day_of_month_0".equals(tag)) {
            return new DialogDayOfMonthBinding(view, component);
          }
          // The message includes the received tag, which shows which layout a mismatched view
          // really came from.
          throw new IllegalArgumentException("The tag for dialog_day_of_month is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPAYMENTCALENDAR: {
          if ("layout/dialog_payment_calendar_0".equals(tag)) {
            return new DialogPaymentCalendarBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_payment_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPAYMENTCONFIRM: {
          if ("layout/dialog_payment_confirm_0".equals(tag)) {
            return new DialogPaymentConfirmBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_payment_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCBLABOUT: {
          if ("layout/fragment_cbl_about_0".equals(tag)) {
            return new FragmentCblAboutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_cbl_about is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCBLAPPLY: {
          if ("layout/fragment_cbl_apply_0".equals(tag)) {
            return new FragmentCblApplyBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_cbl_apply is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCBLAUTOPAY: {
          if ("layout/fragment_cbl_auto_pay_0".equals(tag)) {
            return new FragmentCblAutoPayBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_cbl_auto_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCBLDEBUG: {
          if ("layout/fragment_cbl_debug_0".equals(tag)) {
            return new FragmentCblDebugBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_cbl_debug is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCBLHUB: {
          if ("layout/fragment_cbl_hub_0".equals(tag)) {
            return new FragmentCblHubBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_cbl_hub is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCBLHUBCREDITSCORE: {
          if ("layout/fragment_cbl_hub_credit_score_0".equals(tag)) {
            return new FragmentCblHubCreditScoreBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_cbl_hub_credit_score is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCBLHUBLOAN: {
          if ("layout/fragment_cbl_hub_loan_0".equals(tag)) {
            return new FragmentCblHubLoanBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_cbl_hub_loan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCBLHUBPAYMENT: {
          if ("layout/fragment_cbl_hub_payment_0".equals(tag)) {
            return new FragmentCblHubPaymentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_cbl_hub_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCBLLOANAGREEMENT: {
          if ("layout/fragment_cbl_loan_agreement_0".equals(tag)) {
            return new FragmentCblLoanAgreementBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_cbl_loan_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCBLMAKEPAYMENT: {
          if ("layout/fragment_cbl_make_payment_0".equals(tag)) {
            return new FragmentCblMakePaymentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_cbl_make_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCBLPAYMENTAMOUNTINPUT: {
          if ("layout/fragment_cbl_payment_amount_input_0".equals(tag)) {
            return new FragmentCblPaymentAmountInputBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_cbl_payment_amount_input is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCBLPAYMENTDETAIL: {
          if ("layout/fragment_cbl_payment_detail_0".equals(tag)) {
            return new FragmentCblPaymentDetailBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_cbl_payment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCBLSETUP: {
          if ("layout/fragment_cbl_setup_0".equals(tag)) {
            return new FragmentCblSetupBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_cbl_setup is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCBLABOUTDESC: {
          if ("layout/item_cbl_about_desc_0".equals(tag)) {
            return new ItemCblAboutDescBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_cbl_about_desc is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCBLPLANTABLE: {
          if ("layout/item_cbl_plan_table_0".equals(tag)) {
            return new ItemCblPlanTableBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_cbl_plan_table is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCBLTERMLENGTH: {
          if ("layout/item_cbl_term_length_0".equals(tag)) {
            return new ItemCblTermLengthBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_cbl_term_length is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCBLTRANSACTION: {
          if ("layout/item_cbl_transaction_0".equals(tag)) {
            return new ItemCblTransactionBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_cbl_transaction is invalid. Received: " + tag);
        }
        // Same pattern as every other case: one exact tag string, one binding class, and an
        // exception otherwise.
        case  LAYOUT_LAYOUTCBLPAYMENTABOUT: {
          if ("layout/layout_cbl_payment_about_0".equals(tag)) {
            return new LayoutCblPaymentAboutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_cbl_payment_about is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCBLHUBHEADER: {
          if ("layout/view_cbl_hub_header_0".equals(tag)) {
            return new ViewCblHubHeaderBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for view_cbl_hub_header is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWNONPAYMENTDETAIL: {
          if ("layout/view_non_payment_detail_0".equals(tag)) {
            return new ViewNonPaymentDetailBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for view_non_payment_detail is invalid. Received: " + tag);
        }
        // Last of the 24 cases, one per constant, which is why the switch needs no default branch.
        case  LAYOUT_VIEWPAYMENTDETAIL: {
          if ("layout/view_payment_detail_0".equals(tag)) {
            return new ViewPaymentDetailBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for view_payment_detail is invalid. Received: " + tag);
        }
      }
    }
    // Only ids absent from INTERNAL_LAYOUT_ID_LOOKUP reach this line, because every known constant
    // either returns a binding or throws inside its case.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected, and the other views' tags are never read here.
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
    // The HashMap returns null for an unknown tag, and the conditional below checks for that
    // before unboxing, so no NullPointerException arises from the lookup.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aldania.baseuilib.DataBinderMapperImpl());
    result.add(new com.aldania.theme.ui.DataBinderMapperImpl());
    result.add(new com.aldania.themelib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the names of binding variables, keyed by numeric id. Id 0 is "_all" and ids 1 to 16
   * follow the names in alphabetical order, so inserting a new name shifts the ids of every name
   * after it.
   */
  public static final class InnerBrLookup {
    /**
     * The capacity of 17 matches the entries 0 through 16 put below.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(17);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "about");
      sKeys.put(2, "clickListener");
      sKeys.put(3, "dataModel");
      sKeys.put(4, "dialog");
      sKeys.put(5, "fragment");
      sKeys.put(6, "item");
      sKeys.put(7, "listener");
      sKeys.put(8, "pageDomain");
      sKeys.put(9, "payment");
      sKeys.put(10, "paymentViewModel");
      sKeys.put(11, "standardThemedModal");
      sKeys.put(12, "theme");
      sKeys.put(13, "transaction");
      sKeys.put(14, "transactionUtil");
      sKeys.put(15, "transactionVO");
      sKeys.put(16, "viewmodel");
    }
  }

  /**
   * Reverse table of the tag checks in getDataBinder, mapping each tag string to its resource id.
   * Its keys must match the literals in the switch character for character, or getLayoutId and
   * getDataBinder will disagree about the same view.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * The capacity of 24 equals the number of tags, one for each layout in
     * INTERNAL_LAYOUT_ID_LOOKUP.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

    static {
      sKeys.put("layout/dialog_day_of_month_0", R.layout.dialog_day_of_month);
      sKeys.put("layout/dialog_payment_calendar_0", R.layout.dialog_payment_calendar);
      sKeys.put("layout/dialog_payment_confirm_0", R.layout.dialog_payment_confirm);
      sKeys.put("layout/fragment_cbl_about_0", R.layout.fragment_cbl_about);
      sKeys.put("layout/fragment_cbl_apply_0", R.layout.fragment_cbl_apply);
      sKeys.put("layout/fragment_cbl_auto_pay_0", R.layout.fragment_cbl_auto_pay);
      sKeys.put("layout/fragment_cbl_debug_0", R.layout.fragment_cbl_debug);
      sKeys.put("layout/fragment_cbl_hub_0", R.layout.fragment_cbl_hub);
      sKeys.put("layout/fragment_cbl_hub_credit_score_0", R.layout.fragment_cbl_hub_credit_score);
      sKeys.put("layout/fragment_cbl_hub_loan_0", R.layout.fragment_cbl_hub_loan);
      sKeys.put("layout/fragment_cbl_hub_payment_0", R.layout.fragment_cbl_hub_payment);
      sKeys.put("layout/fragment_cbl_loan_agreement_0", R.layout.fragment_cbl_loan_agreement);
      sKeys.put("layout/fragment_cbl_make_payment_0", R.layout.fragment_cbl_make_payment);
      sKeys.put("layout/fragment_cbl_payment_amount_input_0", R.layout.fragment_cbl_payment_amount_input);
      sKeys.put("layout/fragment_cbl_payment_detail_0", R.layout.fragment_cbl_payment_detail);
      sKeys.put("layout/fragment_cbl_setup_0", R.layout.fragment_cbl_setup);
      sKeys.put("layout/item_cbl_about_desc_0", R.layout.item_cbl_about_desc);
      sKeys.put("layout/item_cbl_plan_table_0", R.layout.item_cbl_plan_table);
      sKeys.put("layout/item_cbl_term_length_0", R.layout.item_cbl_term_length);
      sKeys.put("layout/item_cbl_transaction_0", R.layout.item_cbl_transaction);
      sKeys.put("layout/layout_cbl_payment_about_0", R.layout.layout_cbl_payment_about);
      sKeys.put("layout/view_cbl_hub_header_0", R.layout.view_cbl_hub_header);
      sKeys.put("layout/view_non_payment_detail_0", R.layout.view_non_payment_detail);
      sKeys.put("layout/view_payment_detail_0", R.layout.view_payment_detail);
    }
  }
}
