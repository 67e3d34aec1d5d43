package com.aldania.core.features.moneymovement.achResult

import a7.NavControllerHelper
import androidx.lifecycle.ViewModelProvider
import com.aldania.baseuilib.basecomponent.standardthemed.PageDomain
import com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment
import com.aldania.core.features.moneymovement.viewmodel.MoneyMovementAchPullConfirmViewModel
import com.aldania.go2bank.R
import hi.AchCredentialsRenewedDirection

/**
 * Success page shown after ACH bank credentials are renewed. The button records the renewed state
 * for the shared flow and then leaves.
 */
class AchExternalBankRenewSuccessResultFragment : StandardThemedPageFragment() {
    override fun onPrepareViews() {
        val title = getString(R.string.money_transfer_account_credentials_relink)
        val titleClass = binding.themeProvider?.getThemeGlobal()?.font?.mediumTitleEmphasis
        val subtitle = getString(R.string.money_transfer_account_credentials_renewed)
        val buttonClass = binding.themeProvider?.getThemeGlobal()?.font?.mediumText15
        val buttonText = getString(R.string.ok)
        pageDomain = PageDomain(
            showCloseIcon = false, showHelpIcon = false,
            iconType = StandardThemedPageFragment.IconType.SUCCESS,
            title = title, titleClass = titleClass, subtitle = subtitle, buttonClass = buttonClass,
            buttonText = buttonText, titleAlignment = 3, subtitleAlignment = 2, showToolbarBackArrow = true
        )
    }

    override fun onNavigateNext() {
        //set flow state in shared viewmodel then navigate
        val state = MoneyMovementAchPullConfirmViewModel.FlowState.HAS_RENEWED_CREDENTIALS
        // Scoped to the activity so other fragments of the pull-confirm flow read the same
        // flowState. It is set before navigating so the destination already sees it.
        ViewModelProvider(requireActivity())
            .get(MoneyMovementAchPullConfirmViewModel::class.java).flowState = state
        NavControllerHelper.findNavController(this).navigateTo(
            AchCredentialsRenewedDirection(null, state)
        )
    }
}
