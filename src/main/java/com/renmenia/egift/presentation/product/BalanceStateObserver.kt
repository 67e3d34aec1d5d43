package com.renmenia.egift.presentation.product

import com.renmenia.core.data.Money
import com.renmenia.core.presentation.UiState

/**
 * Hands a balance [UiState] to the fragment, showing errors and applying a loaded balance.
 */
class BalanceStateObserver(
    private val fragment: EGiftRewardsProductInfoFragment
) : (UiState<*>) -> Unit {
    override fun invoke(uiState: UiState<*>) {
        // Errors go to showError. A loaded balance goes to BalanceLoadedAction, which also hides
        // progress.
        fragment.handleUiState(
            uiState,
            handleError = fragment::showError,
            handleSuccess = { BalanceLoadedAction(fragment)(it as Money) }
        )
    }
}
