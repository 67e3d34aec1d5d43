/*
 * Resolves this module's layout resources to their data binding classes. getLayoutId turns the tag
 * string on a layout's root view into a layout resource id through InnerLayoutIdLookup.
 * getDataBinder turns that resource id into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP, switches on it, checks the root view's tag again and builds the
 * matching binding. convertBrIdToString maps bindable-variable ids to names through InnerBrLookup,
 * and collectDependencies names four more mappers so layouts outside this module can also be
 * resolved. Each lookup table is static, filled once in a static initializer and only read by the
 * methods here.
 */
package com.aldania.securedcard;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import binding.DialogCreditLimitCommonBinding;
import binding.DialogCvvQuestionBinding;
import binding.DialogNewSccCalendarBinding;
import binding.DialogSccAddWalletBinding;
import binding.DialogSccCalendarBinding;
import binding.DialogSccChooseAmountBinding;
import binding.DialogSccDisputeCheckingBinding;
import binding.DialogSccMoreCheckingV2Binding;
import binding.DialogSccPaymentConfirmBinding;
import binding.PaymentDetailViewModel;
import binding.DialogSecuredCardIntroduceIncomeBinding;
import binding.DialogSecuredCardIntroducePaymentBinding;
import binding.DialogSecuredCardIntroduceSccPaymentBinding;
import binding.DialogSelectCardBinding;
import binding.FragmentAboutAutoPayBinding;
import binding.FragmentAboutSecuredCardBinding;
import binding.FragmentAdjustLimitBinding;
import binding.FragmentApplySecuredCardV2Binding;
import binding.FragmentCreditScoreAgreementBinding;
import binding.RuleDisplayState;
import binding.FragmentIncreaseCreditLimitBinding;
import binding.FragmentInterestRatesChangesBinding;
import binding.FragmentNewCreditScoreBinding;
import binding.FragmentNewSccHubBinding;
import binding.FragmentOtherAmountBinding;
import binding.FragmentSccAutoPayBinding;
import binding.FragmentSccPaymentBinding;
import binding.FragmentSccSearchTransactionsBinding;
import binding.FragmentScraBenefitBinding;
import binding.FragmentSecuredCardNavigatorBinding;
import binding.FragmentSetLimitBinding;
import binding.FragmentUpdateCreditInfoBinding;
import binding.HeadNewSccHubBinding;
import binding.ItemCreditScoreAgreementBinding;
import binding.ItemPaymentSourceBinding;
import binding.NewViewVantageScoreBinding;
import binding.ViewVantageScoreBinding;

/**
 * Keeps four parallel tables for each layout: a local constant, an entry in
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder and a tag entry in
 * InnerLayoutIdLookup. Adding or removing a layout means changing all four together, or lookups
 * for it return 0 or null, or fall through the switch.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 37 with no gaps or repeats. They must stay above zero, because
   * getDataBinder reads a 0 from the lookup as "layout not in this module".
   */
  private static final int LAYOUT_DIALOGCREDITLIMITCOMMON = 1;

  private static final int LAYOUT_DIALOGCVVQUESTION = 2;

  private static final int LAYOUT_DIALOGNEWSCCCALENDAR = 3;

  private static final int LAYOUT_DIALOGSCCADDWALLET = 4;

  private static final int LAYOUT_DIALOGSCCCALENDAR = 5;

  private static final int LAYOUT_DIALOGSCCCHOOSEAMOUNT = 6;

  private static final int LAYOUT_DIALOGSCCDISPUTECHECKING = 7;

  private static final int LAYOUT_DIALOGSCCMORECHECKINGV2 = 8;

  private static final int LAYOUT_DIALOGSCCPAYMENTCONFIRM = 9;

  /**
   * This id leads getDataBinder to build a PaymentDetailViewModel, not a class named after the
   * layout, so its switch case is the place to look when tracing this layout.
   */
  private static final int LAYOUT_DIALOGSCHEDULECALENDAR = 10;

  private static final int LAYOUT_DIALOGSECUREDCARDINTRODUCEINCOME = 11;

  private static final int LAYOUT_DIALOGSECUREDCARDINTRODUCEPAYMENT = 12;

  private static final int LAYOUT_DIALOGSECUREDCARDINTRODUCESCCPAYMENT = 13;

  private static final int LAYOUT_DIALOGSELECTCARD = 14;

  private static final int LAYOUT_FRAGMENTABOUTAUTOPAY = 15;

  private static final int LAYOUT_FRAGMENTABOUTSECUREDCARD = 16;

  private static final int LAYOUT_FRAGMENTADJUSTLIMIT = 17;

  private static final int LAYOUT_FRAGMENTAPPLYSECUREDCARDV2 = 18;

  private static final int LAYOUT_FRAGMENTCREDITSCOREAGREEMENT = 19;

  /**
   * This id leads getDataBinder to build a RuleDisplayState, as its switch case shows, rather than
   * a class named after the layout.
   */
  private static final int LAYOUT_FRAGMENTDECREASECREDITLIMIT = 20;

  private static final int LAYOUT_FRAGMENTINCREASECREDITLIMIT = 21;

  private static final int LAYOUT_FRAGMENTINTERESTRATESCHANGES = 22;

  private static final int LAYOUT_FRAGMENTNEWCREDITSCORE = 23;

  private static final int LAYOUT_FRAGMENTNEWSCCHUB = 24;

  private static final int LAYOUT_FRAGMENTOTHERAMOUNT = 25;

  private static final int LAYOUT_FRAGMENTSCCAUTOPAY = 26;

  private static final int LAYOUT_FRAGMENTSCCPAYMENT = 27;

  private static final int LAYOUT_FRAGMENTSCCSEARCHTRANSACTIONS = 28;

  private static final int LAYOUT_FRAGMENTSCRABENEFIT = 29;

  private static final int LAYOUT_FRAGMENTSECUREDCARDNAVIGATOR = 30;

  private static final int LAYOUT_FRAGMENTSETLIMIT = 31;

  private static final int LAYOUT_FRAGMENTUPDATECREDITINFO = 32;

  private static final int LAYOUT_HEADNEWSCCHUB = 33;

  private static final int LAYOUT_ITEMCREDITSCOREAGREEMENT = 34;

  private static final int LAYOUT_ITEMPAYMENTSOURCE = 35;

  private static final int LAYOUT_NEWVIEWVANTAGESCORE = 36;

  /**
   * Highest local id, equal to the number of layouts mapped here, which is also the initial
   * capacity given to both 37-sized tables below.
   */
  private static final int LAYOUT_VIEWVANTAGESCORE = 37;

  /**
   * Maps an Android layout resource id to the local 1..37 constant. SparseIntArray.get returns 0
   * for a missing key, so a resource id from another module reads as 0 and is skipped by
   * getDataBinder.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(37);

  static {
    // Each put pairs one R.layout id with its local constant. If two resource ids were ever equal,
    // the later put would overwrite the earlier one and one layout would stop resolving.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_credit_limit_common, LAYOUT_DIALOGCREDITLIMITCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cvv_question, LAYOUT_DIALOGCVVQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_new_scc_calendar, LAYOUT_DIALOGNEWSCCCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_scc_add_wallet, LAYOUT_DIALOGSCCADDWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_scc_calendar, LAYOUT_DIALOGSCCCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_scc_choose_amount, LAYOUT_DIALOGSCCCHOOSEAMOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_scc_dispute_checking, LAYOUT_DIALOGSCCDISPUTECHECKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_scc_more_checking_v2, LAYOUT_DIALOGSCCMORECHECKINGV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_scc_payment_confirm, LAYOUT_DIALOGSCCPAYMENTCONFIRM);
    // Registers the schedule calendar dialog under local id 10, the case that returns a
    // PaymentDetailViewModel.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_schedule_calendar, LAYOUT_DIALOGSCHEDULECALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_secured_card_introduce_income, LAYOUT_DIALOGSECUREDCARDINTRODUCEINCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_secured_card_introduce_payment, LAYOUT_DIALOGSECUREDCARDINTRODUCEPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_secured_card_introduce_scc_payment, LAYOUT_DIALOGSECUREDCARDINTRODUCESCCPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_card, LAYOUT_DIALOGSELECTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about_auto_pay, LAYOUT_FRAGMENTABOUTAUTOPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about_secured_card, LAYOUT_FRAGMENTABOUTSECUREDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_adjust_limit, LAYOUT_FRAGMENTADJUSTLIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_apply_secured_card_v2, LAYOUT_FRAGMENTAPPLYSECUREDCARDV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_credit_score_agreement, LAYOUT_FRAGMENTCREDITSCOREAGREEMENT);
    // Registers the decrease credit limit fragment under local id 20, the case that returns a
    // RuleDisplayState.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_decrease_credit_limit, LAYOUT_FRAGMENTDECREASECREDITLIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_increase_credit_limit, LAYOUT_FRAGMENTINCREASECREDITLIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_interest_rates_changes, LAYOUT_FRAGMENTINTERESTRATESCHANGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_credit_score, LAYOUT_FRAGMENTNEWCREDITSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_scc_hub, LAYOUT_FRAGMENTNEWSCCHUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_other_amount, LAYOUT_FRAGMENTOTHERAMOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scc_auto_pay, LAYOUT_FRAGMENTSCCAUTOPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scc_payment, LAYOUT_FRAGMENTSCCPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scc_search_transactions, LAYOUT_FRAGMENTSCCSEARCHTRANSACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scra_benefit, LAYOUT_FRAGMENTSCRABENEFIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_secured_card_navigator, LAYOUT_FRAGMENTSECUREDCARDNAVIGATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_limit, LAYOUT_FRAGMENTSETLIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_credit_info, LAYOUT_FRAGMENTUPDATECREDITINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.head_new_scc_hub, LAYOUT_HEADNEWSCCHUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_credit_score_agreement, LAYOUT_ITEMCREDITSCOREAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_payment_source, LAYOUT_ITEMPAYMENTSOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_view_vantage_score, LAYOUT_NEWVIEWVANTAGESCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_vantage_score, LAYOUT_VIEWVANTAGESCORE);
  }

  /**
   * Lists mappers that the data binding framework also consults for layout ids and tags this
   * mapper does not know. Each call builds a fresh list with new mapper instances.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 4 matches the four mappers added below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aldania.baseuilib.DataBinderMapperImpl());
    result.add(new com.aldania.theme.ui.DataBinderMapperImpl());
    result.add(new com.aldania.themelib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single-root layout. It returns null when layoutId is not one of this
   * module's layouts, so another mapper can handle it. For a known layout it requires the root
   * view's tag to match exactly, or it throws.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Example: R.layout.fragment_set_limit reads back as 31, which selects the
    // LAYOUT_FRAGMENTSETLIMIT case. An id not stored here reads back as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive ids belong to this module. For 0 the method skips the tag check and falls
    // through to return null.
    if(localizedLayoutId > 0) {
      // The tag is read before the switch so that every known layout gets the same missing-tag
      // check.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag throws at once, instead of reaching a case and
      // throwing IllegalArgumentException there.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with one exact literal of the form "layout/<name>_0" and
      // constructs that layout's binding from the view and bindingComponent. Any other tag throws
      // IllegalArgumentException with the tag in the message. The switch has no default; a
      // positive id without a case would fall through to return null.
      switch(localizedLayoutId) {
        // Example: layoutId R.layout.dialog_credit_limit_common maps to 1, and the view tag
        // "layout/dialog_credit_limit_common_0" yields a DialogCreditLimitCommonBinding.
        case  LAYOUT_DIALOGCREDITLIMITCOMMON: {
          if ("layout/dialog_credit_limit_common_0".equals(tag)) {
            return new DialogCreditLimitCommonBinding(view, bindingComponent);
          }
          // Reached when the layout is known but the tag differs, for instance
          // "layout/dialog_credit_limit_common_1", because equals needs the exact string.
          throw new IllegalArgumentException("The tag for dialog_credit_limit_common is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCVVQUESTION: {
          if ("layout/dialog_cvv_question_0".equals(tag)) {
            return new DialogCvvQuestionBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_cvv_question is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNEWSCCCALENDAR: {
          if ("layout/dialog_new_scc_calendar_0".equals(tag)) {
            return new DialogNewSccCalendarBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_new_scc_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSCCADDWALLET: {
          if ("layout/dialog_scc_add_wallet_0".equals(tag)) {
            return new DialogSccAddWalletBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_scc_add_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSCCCALENDAR: {
          if ("layout/dialog_scc_calendar_0".equals(tag)) {
            return new DialogSccCalendarBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_scc_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSCCCHOOSEAMOUNT: {
          if ("layout/dialog_scc_choose_amount_0".equals(tag)) {
            return new DialogSccChooseAmountBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_scc_choose_amount is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSCCDISPUTECHECKING: {
          if ("layout/dialog_scc_dispute_checking_0".equals(tag)) {
            return new DialogSccDisputeCheckingBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_scc_dispute_checking is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSCCMORECHECKINGV2: {
          if ("layout/dialog_scc_more_checking_v2_0".equals(tag)) {
            return new DialogSccMoreCheckingV2Binding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_scc_more_checking_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSCCPAYMENTCONFIRM: {
          if ("layout/dialog_scc_payment_confirm_0".equals(tag)) {
            return new DialogSccPaymentConfirmBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_scc_payment_confirm is invalid. Received: " + tag);
        }
        // Unlike most cases, the class built here does not carry the layout's name. The tag
        // literal still has to match the dialog_schedule_calendar layout.
        case  LAYOUT_DIALOGSCHEDULECALENDAR: {
          if ("layout/dialog_schedule_calendar_0".equals(tag)) {
            return new PaymentDetailViewModel(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_schedule_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSECUREDCARDINTRODUCEINCOME: {
          if ("layout/dialog_secured_card_introduce_income_0".equals(tag)) {
            return new DialogSecuredCardIntroduceIncomeBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_secured_card_introduce_income is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSECUREDCARDINTRODUCEPAYMENT: {
          if ("layout/dialog_secured_card_introduce_payment_0".equals(tag)) {
            return new DialogSecuredCardIntroducePaymentBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_secured_card_introduce_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSECUREDCARDINTRODUCESCCPAYMENT: {
          if ("layout/dialog_secured_card_introduce_scc_payment_0".equals(tag)) {
            return new DialogSecuredCardIntroduceSccPaymentBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_secured_card_introduce_scc_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTCARD: {
          if ("layout/dialog_select_card_0".equals(tag)) {
            return new DialogSelectCardBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_select_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUTAUTOPAY: {
          if ("layout/fragment_about_auto_pay_0".equals(tag)) {
            return new FragmentAboutAutoPayBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_about_auto_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUTSECUREDCARD: {
          if ("layout/fragment_about_secured_card_0".equals(tag)) {
            return new FragmentAboutSecuredCardBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_about_secured_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADJUSTLIMIT: {
          if ("layout/fragment_adjust_limit_0".equals(tag)) {
            return new FragmentAdjustLimitBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_adjust_limit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPLYSECUREDCARDV2: {
          if ("layout/fragment_apply_secured_card_v2_0".equals(tag)) {
            return new FragmentApplySecuredCardV2Binding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_apply_secured_card_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREDITSCOREAGREEMENT: {
          if ("layout/fragment_credit_score_agreement_0".equals(tag)) {
            return new FragmentCreditScoreAgreementBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_credit_score_agreement is invalid. Received: " + tag);
        }
        // As with the schedule calendar case, the class built here is RuleDisplayState. The tag
        // must still be the decrease credit limit literal.
        case  LAYOUT_FRAGMENTDECREASECREDITLIMIT: {
          if ("layout/fragment_decrease_credit_limit_0".equals(tag)) {
            return new RuleDisplayState(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_decrease_credit_limit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINCREASECREDITLIMIT: {
          if ("layout/fragment_increase_credit_limit_0".equals(tag)) {
            return new FragmentIncreaseCreditLimitBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_increase_credit_limit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINTERESTRATESCHANGES: {
          if ("layout/fragment_interest_rates_changes_0".equals(tag)) {
            return new FragmentInterestRatesChangesBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_interest_rates_changes is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWCREDITSCORE: {
          if ("layout/fragment_new_credit_score_0".equals(tag)) {
            return new FragmentNewCreditScoreBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_new_credit_score is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWSCCHUB: {
          if ("layout/fragment_new_scc_hub_0".equals(tag)) {
            return new FragmentNewSccHubBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_new_scc_hub is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOTHERAMOUNT: {
          if ("layout/fragment_other_amount_0".equals(tag)) {
            return new FragmentOtherAmountBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_other_amount is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCCAUTOPAY: {
          if ("layout/fragment_scc_auto_pay_0".equals(tag)) {
            return new FragmentSccAutoPayBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_scc_auto_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCCPAYMENT: {
          if ("layout/fragment_scc_payment_0".equals(tag)) {
            return new FragmentSccPaymentBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_scc_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCCSEARCHTRANSACTIONS: {
          if ("layout/fragment_scc_search_transactions_0".equals(tag)) {
            return new FragmentSccSearchTransactionsBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_scc_search_transactions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCRABENEFIT: {
          if ("layout/fragment_scra_benefit_0".equals(tag)) {
            return new FragmentScraBenefitBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_scra_benefit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSECUREDCARDNAVIGATOR: {
          if ("layout/fragment_secured_card_navigator_0".equals(tag)) {
            return new FragmentSecuredCardNavigatorBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_secured_card_navigator is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETLIMIT: {
          if ("layout/fragment_set_limit_0".equals(tag)) {
            return new FragmentSetLimitBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_set_limit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPDATECREDITINFO: {
          if ("layout/fragment_update_credit_info_0".equals(tag)) {
            return new FragmentUpdateCreditInfoBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_update_credit_info is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADNEWSCCHUB: {
          if ("layout/head_new_scc_hub_0".equals(tag)) {
            return new HeadNewSccHubBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for head_new_scc_hub is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCREDITSCOREAGREEMENT: {
          if ("layout/item_credit_score_agreement_0".equals(tag)) {
            return new ItemCreditScoreAgreementBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for item_credit_score_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAYMENTSOURCE: {
          if ("layout/item_payment_source_0".equals(tag)) {
            return new ItemPaymentSourceBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for item_payment_source is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWVIEWVANTAGESCORE: {
          if ("layout/new_view_vantage_score_0".equals(tag)) {
            return new NewViewVantageScoreBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for new_view_vantage_score is invalid. Received: " + tag);
        }
        // Last case, local id 37. A layout added at 38 needs its own case here, or a matching tag
        // would fall through to return null.
        case  LAYOUT_VIEWVANTAGESCORE: {
          if ("layout/view_vantage_score_0".equals(tag)) {
            return new ViewVantageScoreBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for view_vantage_score is invalid. Received: " + tag);
        }
      }
    }
    // Reached for any layoutId that INTERNAL_LAYOUT_ID_LOOKUP does not hold, that is, where the
    // lookup returned 0.
    return null;
  }

  /**
   * Turns a root-view tag back into a layout resource id, the reverse of the tag check in
   * getDataBinder. Example: "layout/fragment_set_limit_0" returns R.layout.fragment_set_limit. A
   * null or unknown tag returns 0.
   */
  @Override
  public final int getLayoutId(String tag) {
    // Returns before the HashMap lookup, so a null tag yields 0 just like an unknown one.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown tag. The next line maps that null to 0 instead of
    // unboxing it, which would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Handles layouts whose bindings span several root views. For a known layoutId it checks that
   * the first view carries a tag and throws if not. In every other case, including a tagged first
   * view, it returns null, since no multi-root binding is built here.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns before views[0] is read, which avoids an
    // ArrayIndexOutOfBoundsException or NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown layout ids read as 0 and skip the tag check. Only views[0] is inspected, never the
    // later views.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached on every path that does not throw, so this overload yields null for all inputs.
    return null;
  }

  /**
   * Returns the name of a bindable-variable id. SparseArray.get returns null for an id outside
   * 0..17, so callers get null rather than an exception.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    // Example: localId 17 gives "viewModel" and 0 gives "_all", while 18 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Id-to-name table for bindable variables. The ids are dense from 0 to 17, matching the 18
   * passed as initial capacity.
   */
  public static final class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(18);

    static {
      // Id 0 stands for "_all". The remaining 17 names follow in alphabetical order with ids 1 to
      // 17.
      sKeys.put(0, "_all");
      sKeys.put(1, "clickListener");
      sKeys.put(2, "currentFragment");
      sKeys.put(3, "dataModel");
      sKeys.put(4, "dialog");
      sKeys.put(5, "fragment");
      sKeys.put(6, "iconType");
      sKeys.put(7, "item");
      sKeys.put(8, "minLimit");
      sKeys.put(9, "pageDomain");
      sKeys.put(10, "paymentSourceListItem");
      sKeys.put(11, "showSetLimitLaterBtn");
      sKeys.put(12, "standardThemedModal");
      sKeys.put(13, "theme");
      sKeys.put(14, "transaction");
      sKeys.put(15, "transactionUtil");
      sKeys.put(16, "useCloseIconForDismiss");
      sKeys.put(17, "viewModel");
    }
  }

  /**
   * Tag-to-resource-id table read by getLayoutId. Its 37 keys are the same literals the switch in
   * getDataBinder compares against, so a tag changed in one place must be changed in the other.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * A HashMap created with capacity 37 gets a 64-slot table with a resize threshold of 48, so
     * the 37 entries below fit without rehashing.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(37);

    static {
      // Each key is the exact root-view tag "layout/<name>_0", and each value is the R.layout id
      // also stored in INTERNAL_LAYOUT_ID_LOOKUP. A repeated key would overwrite the earlier
      // entry, leaving that layout unreachable by tag.
      sKeys.put("layout/dialog_credit_limit_common_0", R.layout.dialog_credit_limit_common);
      sKeys.put("layout/dialog_cvv_question_0", R.layout.dialog_cvv_question);
      sKeys.put("layout/dialog_new_scc_calendar_0", R.layout.dialog_new_scc_calendar);
      sKeys.put("layout/dialog_scc_add_wallet_0", R.layout.dialog_scc_add_wallet);
      sKeys.put("layout/dialog_scc_calendar_0", R.layout.dialog_scc_calendar);
      sKeys.put("layout/dialog_scc_choose_amount_0", R.layout.dialog_scc_choose_amount);
      sKeys.put("layout/dialog_scc_dispute_checking_0", R.layout.dialog_scc_dispute_checking);
      sKeys.put("layout/dialog_scc_more_checking_v2_0", R.layout.dialog_scc_more_checking_v2);
      sKeys.put("layout/dialog_scc_payment_confirm_0", R.layout.dialog_scc_payment_confirm);
      sKeys.put("layout/dialog_schedule_calendar_0", R.layout.dialog_schedule_calendar);
      sKeys.put("layout/dialog_secured_card_introduce_income_0", R.layout.dialog_secured_card_introduce_income);
      sKeys.put("layout/dialog_secured_card_introduce_payment_0", R.layout.dialog_secured_card_introduce_payment);
      sKeys.put("layout/dialog_secured_card_introduce_scc_payment_0", R.layout.dialog_secured_card_introduce_scc_payment);
      sKeys.put("layout/dialog_select_card_0", R.layout.dialog_select_card);
      sKeys.put("layout/fragment_about_auto_pay_0", R.layout.fragment_about_auto_pay);
      sKeys.put("layout/fragment_about_secured_card_0", R.layout.fragment_about_secured_card);
      sKeys.put("layout/fragment_adjust_limit_0", R.layout.fragment_adjust_limit);
      sKeys.put("layout/fragment_apply_secured_card_v2_0", R.layout.fragment_apply_secured_card_v2);
      sKeys.put("layout/fragment_credit_score_agreement_0", R.layout.fragment_credit_score_agreement);
      sKeys.put("layout/fragment_decrease_credit_limit_0", R.layout.fragment_decrease_credit_limit);
      sKeys.put("layout/fragment_increase_credit_limit_0", R.layout.fragment_increase_credit_limit);
      sKeys.put("layout/fragment_interest_rates_changes_0", R.layout.fragment_interest_rates_changes);
      sKeys.put("layout/fragment_new_credit_score_0", R.layout.fragment_new_credit_score);
      sKeys.put("layout/fragment_new_scc_hub_0", R.layout.fragment_new_scc_hub);
      sKeys.put("layout/fragment_other_amount_0", R.layout.fragment_other_amount);
      sKeys.put("layout/fragment_scc_auto_pay_0", R.layout.fragment_scc_auto_pay);
      sKeys.put("layout/fragment_scc_payment_0", R.layout.fragment_scc_payment);
      sKeys.put("layout/fragment_scc_search_transactions_0", R.layout.fragment_scc_search_transactions);
      sKeys.put("layout/fragment_scra_benefit_0", R.layout.fragment_scra_benefit);
      sKeys.put("layout/fragment_secured_card_navigator_0", R.layout.fragment_secured_card_navigator);
      sKeys.put("layout/fragment_set_limit_0", R.layout.fragment_set_limit);
      sKeys.put("layout/fragment_update_credit_info_0", R.layout.fragment_update_credit_info);
      sKeys.put("layout/head_new_scc_hub_0", R.layout.head_new_scc_hub);
      sKeys.put("layout/item_credit_score_agreement_0", R.layout.item_credit_score_agreement);
      sKeys.put("layout/item_payment_source_0", R.layout.item_payment_source);
      sKeys.put("layout/new_view_vantage_score_0", R.layout.new_view_vantage_score);
      sKeys.put("layout/view_vantage_score_0", R.layout.view_vantage_score);
    }
  }
}
