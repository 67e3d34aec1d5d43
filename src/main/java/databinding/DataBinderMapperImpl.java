/*
 * Resolves layout resource ids and root-view tags to binding objects for the layouts listed here.
 * DataBindingUtil calls getDataBinder with a layout id and the inflated root, and getDataBinder
 * builds the matching binding from that root. getLayoutId turns a root's tag into the layout id
 * used for that same lookup. Both methods list the same 40 layouts in the same order, so a layout
 * added to one must also be added to the other. Unlisted ids give null from getDataBinder and 0
 * from getLayoutId.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

/**
 * Maps the app's layouts that its views inflate through DataBindingUtil to the bindings of this
 * package (the part of the app module's mapper these layouts need; the merged mapper takes it in
 * as one of the module mappers).
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Tests layoutId against each layout in turn and returns a new binding for the first match,
   * built on the given view. The constructors take either (component, view) or (view, component),
   * so each line must use its own class's order.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // As EditAddressLayoutBinding shows, a constructor finds its views under view by id, so view
    // must be the root inflated from that layout.
    if (layoutId == R.layout.layout_card_view) return new LayoutCardViewBinding(bindingComponent, view);
    if (layoutId == R.layout.layout_p2p_avatar_view) return new P2pAvatarViewBinding(bindingComponent, view);
    // EditAddressLayoutBinding.inflate goes through DataBindingUtil.inflate with this layout id,
    // so this line is the path that builds that binding.
    if (layoutId == R.layout.edit_address_layout) return new EditAddressLayoutBinding(bindingComponent, view);
    // Classes from the rh package are named by package because it is not imported; the same holds
    // below for binding, bindings and com.aldania.core.features.rewards.
    if (layoutId == R.layout.fragment_money_movement_in_confirm) return new rh.FragmentMoneyMovementInConfirmBinding(bindingComponent, view);
    if (layoutId == R.layout.fragment_money_movement_complete_send_barcode) return new rh.FragmentMoneyMovementCompleteSendBarcodeBinding(bindingComponent, view);
    if (layoutId == R.layout.fragment_money_out_select_card) return new rh.FragmentMoneyMovementOutSelectCardBinding(bindingComponent, view);
    if (layoutId == R.layout.fragment_notification) return new rh.FragmentNotificationBinding(bindingComponent, view);
    if (layoutId == R.layout.fragment_notification_detail_setting) return new rh.FragmentNotificationDetailSettingBinding(bindingComponent, view);
    if (layoutId == R.layout.fragment_notification_email_detail) return new rh.FragmentNotificationEmailDetailBinding(bindingComponent, view);
    // This call, and the calls for the new scc hub, its head, scc payment, set limit and the three
    // credit score layouts, pass the view before the component.
    if (layoutId == R.layout.refer_friend_fragment) return new ReferFriendFragmentBinding(view, bindingComponent);
    if (layoutId == R.layout.fragment_secured_card_navigator) return new FragmentSecuredCardNavigatorBinding(bindingComponent, view);
    if (layoutId == R.layout.fragment_checking_account_hub) return new rh.CheckingAccountHubBinding(bindingComponent, view);
    if (layoutId == R.layout.fragment_new_scc_hub) return new binding.FragmentNewSccHubBinding(view, bindingComponent);
    if (layoutId == R.layout.head_new_scc_hub) return new binding.HeadNewSccHubBinding(view, bindingComponent);
    if (layoutId == R.layout.fragment_scc_payment) return new FragmentSccPaymentBinding(view, bindingComponent);
    if (layoutId == R.layout.fragment_set_limit) return new FragmentSetLimitBinding(view, bindingComponent);
    if (layoutId == R.layout.fragment_credit_score_agreement) return new FragmentCreditScoreAgreementBinding(view, bindingComponent);
    if (layoutId == R.layout.fragment_new_credit_score) return new FragmentNewCreditScoreBinding(view, bindingComponent);
    if (layoutId == R.layout.item_credit_score_agreement) return new ItemCreditScoreAgreementBinding(view, bindingComponent);
    // From here to the end of the chain, every call passes the component first.
    if (layoutId == R.layout.fragment_transfer_details) return new rh.FragmentTransferDetailsBinding(bindingComponent, view);
    if (layoutId == R.layout.fragment_id_verification_multiuser_result) return new rh.IdVerificationMultiUserResultBinding(bindingComponent, view);
    if (layoutId == R.layout.item_address_qas) return new bindings.ItemAddressQasBinding(bindingComponent, view);
    if (layoutId == R.layout.item_address_qa_info) return new bindings.ItemAddressQaInfoBinding(bindingComponent, view);
    if (layoutId == R.layout.fragment_rewards_send_as_gift_success) return new FragmentRewardsSendAsGiftSuccessBinding(bindingComponent, view);
    if (layoutId == R.layout.fragment_rewards_send_as_gift) return new FragmentRewardsSendAsGiftBinding(bindingComponent, view);
    if (layoutId == R.layout.item_denomination) return new bindings.ItemDenominationBinding(bindingComponent, view);
    if (layoutId == R.layout.fragment_search_transactions) return new rh.FragmentSearchTransactionsBinding(bindingComponent, view);
    if (layoutId == R.layout.fragment_id_verification_landing) return new rh.IdVerificationLandingBinding(bindingComponent, view);
    if (layoutId == R.layout.fragment_auto_pay_wizard) return new bindings.FragmentAutoPayWizardBinding(bindingComponent, view);
    if (layoutId == R.layout.fragment_rewards_wallet) return new FragmentRewardsWalletBinding(bindingComponent, view);
    if (layoutId == R.layout.fragment_rewards_wallet_active) return new FragmentRewardsWalletActiveBinding(bindingComponent, view);
    if (layoutId == R.layout.fragment_rewards_dashboard) return new com.aldania.core.features.rewards.FragmentRewardsDashboardBinding(bindingComponent, view);
    if (layoutId == R.layout.fragment_server_error) return new com.aldania.core.features.rewards.FragmentServerErrorBinding(bindingComponent, view);
    if (layoutId == R.layout.view_location_detail_title) return new ViewLocationDetailTitleBinding(bindingComponent, view);
    if (layoutId == R.layout.fragment_auto_pay_add) return new rh.FragmentAutoPayAddBinding(bindingComponent, view);
    if (layoutId == R.layout.fragment_auto_pay_summary) return new bindings.FragmentAutoPaySummaryBinding(bindingComponent, view);
    if (layoutId == R.layout.item_auto_pay_rules) return new bindings.ItemAutoPayRulesBinding(bindingComponent, view);
    if (layoutId == R.layout.fragment_auto_pay_edit) return new FragmentAutoPayEditBinding(bindingComponent, view);
    if (layoutId == R.layout.item_p2p_funding_option) return new ItemP2pFundingOptionBinding(bindingComponent, view);
    if (layoutId == R.layout.fragment_p2p_request_funding_options) return new FragmentP2pRequestFundingOptionsBinding(bindingComponent, view);
    // No match, so this mapper does not handle the id. The layouts that this package's bindings
    // inflate directly, such as business_info and direct_deposit_landing, are not listed here, so
    // their ids end here.
    return null;
  }

  /**
   * Takes the several top-level views of a layout that has no single root; no layout is mapped
   * that way here, so this always returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  /**
   * DataBindingUtil.bind reads the tag that data binding puts on a layout's root and passes it
   * here. The tag is the layout's name between the prefix layout/ and the suffix _0, so
   * layout/item_denomination_0 gives R.layout.item_denomination.
   */
  @Override
  public int getLayoutId(String tag) {
    // A view with no tag yields 0, the same as an unknown tag.
    if (tag == null) return 0;
    // A string switch compares with equals, so the tag must match exactly, including case.
    switch (tag) {
      case "layout/layout_card_view_0": return R.layout.layout_card_view;
      case "layout/layout_p2p_avatar_view_0": return R.layout.layout_p2p_avatar_view;
      case "layout/edit_address_layout_0": return R.layout.edit_address_layout;
      case "layout/fragment_money_movement_in_confirm_0": return R.layout.fragment_money_movement_in_confirm;
      case "layout/fragment_money_movement_complete_send_barcode_0": return R.layout.fragment_money_movement_complete_send_barcode;
      case "layout/fragment_money_out_select_card_0": return R.layout.fragment_money_out_select_card;
      case "layout/fragment_notification_0": return R.layout.fragment_notification;
      case "layout/fragment_notification_detail_setting_0": return R.layout.fragment_notification_detail_setting;
      case "layout/fragment_notification_email_detail_0": return R.layout.fragment_notification_email_detail;
      case "layout/refer_friend_fragment_0": return R.layout.refer_friend_fragment;
      case "layout/fragment_secured_card_navigator_0": return R.layout.fragment_secured_card_navigator;
      case "layout/fragment_checking_account_hub_0": return R.layout.fragment_checking_account_hub;
      case "layout/fragment_new_scc_hub_0": return R.layout.fragment_new_scc_hub;
      case "layout/head_new_scc_hub_0": return R.layout.head_new_scc_hub;
      case "layout/fragment_scc_payment_0": return R.layout.fragment_scc_payment;
      case "layout/fragment_set_limit_0": return R.layout.fragment_set_limit;
      case "layout/fragment_credit_score_agreement_0": return R.layout.fragment_credit_score_agreement;
      case "layout/fragment_new_credit_score_0": return R.layout.fragment_new_credit_score;
      case "layout/item_credit_score_agreement_0": return R.layout.item_credit_score_agreement;
      case "layout/fragment_transfer_details_0": return R.layout.fragment_transfer_details;
      case "layout/fragment_id_verification_multiuser_result_0": return R.layout.fragment_id_verification_multiuser_result;
      case "layout/item_address_qas_0": return R.layout.item_address_qas;
      case "layout/item_address_qa_info_0": return R.layout.item_address_qa_info;
      case "layout/fragment_rewards_send_as_gift_success_0": return R.layout.fragment_rewards_send_as_gift_success;
      case "layout/fragment_rewards_send_as_gift_0": return R.layout.fragment_rewards_send_as_gift;
      case "layout/item_denomination_0": return R.layout.item_denomination;
      case "layout/fragment_search_transactions_0": return R.layout.fragment_search_transactions;
      case "layout/fragment_id_verification_landing_0": return R.layout.fragment_id_verification_landing;
      case "layout/fragment_auto_pay_wizard_0": return R.layout.fragment_auto_pay_wizard;
      case "layout/fragment_rewards_wallet_0": return R.layout.fragment_rewards_wallet;
      case "layout/fragment_rewards_wallet_active_0": return R.layout.fragment_rewards_wallet_active;
      case "layout/fragment_rewards_dashboard_0": return R.layout.fragment_rewards_dashboard;
      case "layout/fragment_server_error_0": return R.layout.fragment_server_error;
      case "layout/view_location_detail_title_0": return R.layout.view_location_detail_title;
      case "layout/fragment_auto_pay_add_0": return R.layout.fragment_auto_pay_add;
      case "layout/fragment_auto_pay_summary_0": return R.layout.fragment_auto_pay_summary;
      case "layout/item_auto_pay_rules_0": return R.layout.item_auto_pay_rules;
      case "layout/fragment_auto_pay_edit_0": return R.layout.fragment_auto_pay_edit;
      case "layout/item_p2p_funding_option_0": return R.layout.item_p2p_funding_option;
      case "layout/fragment_p2p_request_funding_options_0": return R.layout.fragment_p2p_request_funding_options;
      // 0 is never a valid resource id, so callers can treat it as not found.
      default: return 0;
    }
  }

  /**
   * Maps no binding-variable ids to names; every id gives null.
   */
  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}
