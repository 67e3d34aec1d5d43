/*
 * Shows a themed success page after bank credentials are renewed, then leaves it along one of two
 * routes. onPrepareViews fills pageDomain for the base page. onNavigateNext picks the route from
 * the sourceScreenId argument.
 */
package com.aldania.core.features.ach.fragment

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.aldania.baseuilib.basecomponent.standardthemed.PageDomain
import com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment
import com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment.IconType
import com.aldania.core.features.moneymovement.viewmodel.MoneyMovementAchPullConfirmViewModel
import com.aldania.go2bank.R

import hi.AchCredentialsRenewedDirection as PullConfirmNavAction

import ktx.FragmentExtensions as ArgumentsUtil
import util.NavControllerHelper

class AchExternalBankRenewSuccessResultFragmentV2 : StandardThemedPageFragment() {
    override fun onPrepareViews() {
        // The title and content fonts come through safe calls on the binding's theme. They are
        // null when no theme or font is set.
        pageDomain = PageDomain(
            false,
            false,
            IconType.SUCCESS,
            getString(R.string.payment_credential_relinked_title),
            getString(R.string.money_transfer_account_credentials_renewed_v2),
            gravity = 3,
            positiveButtonText = getString(R.string.ach_transfer_money),
            titleFont = standardThemedPageBinding.theme?.getThemeGlobal()?.font?.mediumTitleEmphasis,
            contentFont = standardThemedPageBinding.theme?.getThemeGlobal()?.font?.mediumText15
        )
    }

    override fun onNavigateNext() {
        // This is null when the fragment has no arguments at all. When arguments exist but lack
        // the key, getInt gives R.id.ach_make_transfer.
        val sourceScreenId = arguments?.getInt("sourceScreenId", R.id.ach_make_transfer)
        if (sourceScreenId == R.id.ach_pull_confirm_fragment) {
            // The view model is activity-scoped. Any fragment of the same activity that asks for
            // this class gets this instance and sees the flowState set below.
            val moneyMovementAchPullConfirmViewModel =
                ViewModelProvider(requireActivity()).get(
                    MoneyMovementAchPullConfirmViewModel::class.java
                )

            // flowState is stored on the shared view model before navigating. The same value is
            // also passed inside the direction.
            moneyMovementAchPullConfirmViewModel.flowState =
                MoneyMovementAchPullConfirmViewModel.FlowState.HAS_RENEWED_CREDENTIALS
            NavControllerHelper.findNavController(this).navigate(
                PullConfirmNavAction(
                    null,
                    MoneyMovementAchPullConfirmViewModel.FlowState.HAS_RENEWED_CREDENTIALS
                )
            )
        } else {
            // Any other source gets an empty result under "request_key_relink_transfer" before the
            // pop. A listener registered for that key can then react when its screen is shown
            // again.
            ArgumentsUtil.setFragmentResult(
                Bundle.EMPTY,
                this,
                "request_key_relink_transfer"
            )
            // Pops back to the source screen, or to ach_make_transfer when arguments were null.
            // The false keeps that destination itself on the stack.
            NavControllerHelper.findNavController(this)
                .popBackStack(
                    sourceScreenId ?: R.id.ach_make_transfer,
                    false
                )
        }
    }
}
