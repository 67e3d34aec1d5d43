/*
 * Builds a success page telling the user that bank credentials were renewed. Its next action
 * records the renewed-credentials state in an activity-scoped view model and then navigates on,
 * passing the same state in the direction. The next screen can therefore read the state from the
 * shared view model or from its arguments.
 */
package com.aldania.core.features.moneymovement.achResult

import util.NavControllerHelper
import androidx.lifecycle.ViewModelProvider
import com.aldania.baseuilib.basecomponent.standardthemed.PageDomain
import com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment
import com.aldania.core.features.moneymovement.viewmodel.MoneyMovementAchPullConfirmViewModel
import com.aldania.go2bank.R
import hi.AchCredentialsRenewedDirection

class AchExternalBankRenewSuccessResultFragment : StandardThemedPageFragment() {
    override fun onPrepareViews() {
        val title = getString(R.string.money_transfer_account_credentials_relink)
        // The theme lookups are null-safe, so if no theme is bound, the fonts passed to PageDomain
        // are null.
        val titleClass = standardThemedPageBinding.theme?.getThemeGlobal()?.font?.mediumTitleEmphasis
        val subtitle = getString(R.string.money_transfer_account_credentials_renewed)
        val buttonClass = standardThemedPageBinding.theme?.getThemeGlobal()?.font?.mediumText15
        val buttonText = getString(R.string.ok)
        pageDomain = PageDomain(
            isShowBackButton = true,
            iconType = StandardThemedPageFragment.IconType.SUCCESS,
            title = title, titleFont = titleClass, content = subtitle, contentFont = buttonClass,
            positiveButtonText = buttonText, gravity = 3
        )
    }

    override fun onNavigateNext() {
        //set flow state in shared viewmodel then navigate
        val state = MoneyMovementAchPullConfirmViewModel.FlowState.HAS_RENEWED_CREDENTIALS
        // A provider scoped to requireActivity() hands back the instance other fragments of this
        // activity share, which is how they see the flow state; requireActivity() throws if the
        // fragment is detached.
        ViewModelProvider(requireActivity())
            .get(MoneyMovementAchPullConfirmViewModel::class.java).flowState = state
        NavControllerHelper.findNavController(this).navigate(
            AchCredentialsRenewedDirection(null, state)
        )
    }
}
