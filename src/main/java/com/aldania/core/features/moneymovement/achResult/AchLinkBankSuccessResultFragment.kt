/*
 * Shows the success page after an external bank account is linked and uses its arguments to choose
 * the title, button labels and where each path leads. onCreate derives isFromAchFlow from the
 * source screen id, and onPrepareViews reads it, so the ACH-specific labels depend on onCreate
 * having run first. onNavigateNext reports analytics and then returns to the ACH screens with
 * fragment results, pops to the card payment screen or opens amount input. onFailure and the
 * no-transfer case go through navigateBack, which pops according to the source screen. onDestroy
 * sends the external account reference id under "request_key_ach_link_success".
 */
package com.aldania.core.features.moneymovement.achResult

import ktx.FragmentExtensions as ArgumentsUtil
import util.NavControllerHelper
import android.os.Bundle
import android.view.View
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult
import com.aldania.baseuilib.basecomponent.standardthemed.PageDomain
import com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment
import com.aldania.core.features.moneymovement.MoneyMovementAchTransferAmountReportingEvent
import com.aldania.core.features.moneymovement.reportingevents.MoneyMovementAchLinkBankAccountReportingEvent
import com.aldania.go2bank.R
import com.aldania.themelib.model.base.GlobalFont
import com.zalbetia.digital.mobilesdk.ZalbetiaDigital
import androidx.navigation.NavOptions
import xf.AccountDataHolder
import androidx.lifecycle.ViewModelProvider
import fi.AchRetryNavigationViewModel
import hi.AchAmountInputDirection

class AchLinkBankSuccessResultFragment : StandardThemedPageFragment() {
    /**
     * True when the source screen is ACH landing or ACH make-transfer; set in onCreate.
     */
    var isFromAchFlow = false
    var withTransferMoney = false
    /**
     * Read from arguments in onViewCreated; when it is null, every reporting call below is skipped
     * by the safe calls.
     */
    var reportingEvent2: MoneyMovementAchLinkBankAccountReportingEvent? = null
    /**
     * Decides whether navigateBack's generic pop also removes the source destination itself.
     */
    var popUpInclusive = false
    override fun onPrepareViews() {
        withTransferMoney = arguments?.getBoolean("intent_extra_with_transfer_money") ?: false
        var content = arguments?.getString("intent_extra_success_content")
        var buttonText = getString(R.string.ok)
        // Used as the negative button text. With withTransferMoney true and a non-ACH source, the
        // buttons are "start a transfer" and "done"; from the ACH flow, they are "transfer money"
        // and an empty negative label.
        var upNavigateText: String? = ""
        var link: Pair<String, Bundle>? = null
        if (withTransferMoney) {
            buttonText = getString(R.string.money_transfer_start_a_transfer)
            if (isFromAchFlow) {
                buttonText = getString(R.string.ach_transfer_money)
            }
            upNavigateText = if (isFromAchFlow) "" else getString(R.string.done)
        }
        var buttonClass: GlobalFont? = null
        var title = getString(R.string.ach_pull_account_linked)
        // Migration overrides the title, content and labels chosen above.
        if (arguments?.getBoolean("intent_extra_is_migration") == true) {
            title = getString(R.string.ach_relink_new_bank_linked_title)
            content = getString(R.string.ach_relink_new_bank_linked_content)
            // From sccPayment the buttons become "make payment" and "done", and a backBundle named
            // "navigationResult" carries newSccHub as the navigation destination; any other source
            // gets "transfer money" with an empty negative label.
            if (arguments?.getInt("intent_extra_source_screen_id") == R.id.sccPayment) {
                buttonText = getString(R.string.make_payment)
                upNavigateText = getString(R.string.done)
                link = Pair(
                    "navigationResult",
                    ArgumentsUtil.bundleOf(
                        Pair("navigationDestination", R.id.newSccHub)
                    )
                )
            } else {
                buttonText = getString(R.string.ach_transfer_money)
                upNavigateText = ""
            }
        }
        val titleMediumClass = standardThemedPageBinding.theme?.getThemeGlobal()?.font?.mediumTitleEmphasis
        buttonClass = standardThemedPageBinding.theme?.getThemeGlobal()?.font?.mediumText15
        pageDomain = PageDomain(
            isShowBackButton = true,
            iconType = StandardThemedPageFragment.IconType.SUCCESS,
            title = title,
            content = content,
            gravity = 3,
            positiveButtonText = buttonText,
            negativeButtonText = upNavigateText,
            titleFont = titleMediumClass,
            contentFont = buttonClass,
            backBundle = link
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key makes getInt return 0, which matches neither id, so isFromAchFlow stays
        // false.
        val isFromLanding =
            arguments?.getInt("intent_extra_source_screen_id") == R.id.ach_landing_fragment
        val isFromAmountInput =
            arguments?.getInt("intent_extra_source_screen_id") == R.id.ach_make_transfer
        isFromAchFlow = isFromLanding || isFromAmountInput
    }

    override fun onDestroy() {
        // On every destroy, whichever button was used, the reference id (possibly null) is sent
        // under "request_key_ach_link_success".
        val bundle = ArgumentsUtil.bundleOf(
            Pair(
                "intent_extra_external_account_reference_id",
                arguments?.getString("intent_extra_external_account_reference_id")
            )
        )
        ArgumentsUtil.setFragmentResult(bundle, this@AchLinkBankSuccessResultFragment, "request_key_ach_link_success")
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reportingEvent2 = arguments?.getParcelable(
            "intent_extra_link_account_reporting_event"
        )
        popUpInclusive = arguments?.getBoolean("intent_extra_pop_up_inclusive", false) ?: false
    }

    /**
     * Reports attempted=true and continue=false with ReportResult.SUCCESS, then leaves through
     * navigateBack.
     */
    override fun onFailure() {
        reportingEvent2?.set(Report.EventKey.AttemptedKey(), true.toString())
        reportingEvent2?.set(
            Report.EventKey.ContinueKey(),
            (false).toString()
        )
        reportingEvent2?.report(ReportResult.SUCCESS)
        navigateBack()
    }

    /**
     * Reports attempted=true and continue=true, then continues according to withTransferMoney and
     * the source screen.
     */
    override fun onNavigateNext() {
        reportingEvent2?.set(Report.EventKey.AttemptedKey(), true.toString())
        reportingEvent2?.set(
            Report.EventKey.ContinueKey(),
            (true).toString()
        )
        reportingEvent2?.report(ReportResult.SUCCESS)

        // Only if the user wants to transfer money, then go to the next step.
        if (withTransferMoney) {
            // With null arguments, nothing further happens here.
            arguments?.let { args ->
                // If started from the ACH flow, go back to the ACH screens.
                if (isFromAchFlow) {
                    // Sends an account refresh flag, an empty Plaid result and, for migration, a
                    // relink result; all are set before the back stack is changed.
                    ArgumentsUtil.setFragmentResult(
                        ArgumentsUtil.bundleOf(
                            Pair("intent_ach_refresh_account_api", true)
                        ),
                        this@AchLinkBankSuccessResultFragment,
                        "request_key_ach_pull_refresh_account"
                    )

                    ArgumentsUtil.setFragmentResult(Bundle.EMPTY, this@AchLinkBankSuccessResultFragment, "request_key_plaid_result")
                    if (arguments?.getBoolean("intent_extra_is_migration") == true) {
                        ArgumentsUtil.setFragmentResult(Bundle.EMPTY, this@AchLinkBankSuccessResultFragment, "request_key_relink_transfer")
                    }

                    // pop backstack up to ach make transfer
                    if (!NavControllerHelper.findNavController(this).popBackStack(
                            R.id.ach_make_transfer,
                            false
                        )
                    ) {
                        NavControllerHelper.findNavController(this).navigate(
                            R.id.action_goto_ach_make_money_fragment,
                            null,
                            null
                        )
                    } else {
                        // After a successful pop, the pending-navigation flag on the
                        // activity-scoped AchRetryNavigationViewModel is cleared.
                        val achRetryNavigationViewModel = ViewModelProvider(requireActivity())
                        achRetryNavigationViewModel[AchRetryNavigationViewModel::class.java].hasPendingNavigation =
                            false
                    }
                } else {
                    // If started from anywhere else, go to ACH amount input screen to continue transferring money.
                    val sourceScreenId = args.getInt("intent_extra_source_screen_id")

                    if (sourceScreenId == R.id.sccPayment) {
                        // For a card payment source, the code only pops back to that screen and
                        // keeps it.
                        NavControllerHelper.findNavController(this).popBackStack(
                            sourceScreenId,
                            false
                        )
                    } else {
                        // From pull confirm, the code passes 0 as the source and pops amount input
                        // inclusively, replacing it. Otherwise it passes the real source id and
                        // pops to amount input without removing it.
                        val isFromPullConfirm = sourceScreenId == R.id.ach_pull_confirm_fragment
                        NavControllerHelper.findNavController(this).navigateToWithOptions(
                            AchAmountInputDirection(
                                args.getString("intent_extra_external_account_reference_id"),
                                args.getParcelable<MoneyMovementAchTransferAmountReportingEvent>(
                                    "intent_extra_ach_transfer_reporting_event"
                                ),
                                if (isFromPullConfirm) 0 else sourceScreenId
                            ),
                            NavOptions.Builder().setPopUpTo(R.id.ach_amount_input_fragment, isFromPullConfirm).build()
                        )
                    }
                }
            }
        } else {
            navigateBack()
        }
    }

    /**
     * A custom parameter is set on the SDK only when a transfer was offered and the SDK flag is
     * on, which marks linking without transferring.
     */
    override fun navigateBack() {
        if (withTransferMoney) {
            if (AccountDataHolder.isZalbetiaEnabled) {
                ZalbetiaDigital.setCustomParameter(
                    "AchSuccessLinkingAccountNotTransfer",
                    true
                )
            }
        }

        arguments?.let {
            val sourceScreenId = it.getInt("intent_extra_source_screen_id")
            // From pull confirm, amount input is popped too, returning to the screen before it.
            if (sourceScreenId == R.id.ach_pull_confirm_fragment) {
                NavControllerHelper.findNavController(this).popBackStack(
                    R.id.ach_amount_input_fragment,
                    true // Should pop amount input screen as well
                )
            } else {
                // A migration started from sccPayment returns to navpager_fragment and keeps it.
                if (sourceScreenId == R.id.sccPayment && arguments?.getBoolean("intent_extra_is_migration") == true) {
                    NavControllerHelper.findNavController(this).popBackStack(R.id.navpager_fragment, false)
                } else {
                    //Pop up to action source backstack id inclusive or not
                    NavControllerHelper.findNavController(this).popBackStack(
                        sourceScreenId,
                        popUpInclusive
                    )
                }
            }
        }
    }
}
