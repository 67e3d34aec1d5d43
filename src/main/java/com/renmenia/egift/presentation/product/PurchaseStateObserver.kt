/*
 * Reacts to each purchase state by closing any open confirmation dialog. It then hands the state
 * to handleUiState, with showError for failures and PurchaseDetailsNavigator for success.
 */
package com.renmenia.egift.presentation.product

import com.renmenia.commonapi.domain.model.rewards.request.RewardsPurchaseResponse
import com.renmenia.core.presentation.UiState

class PurchaseStateObserver(
    private val fragment: EGiftRewardsPurchaseProductFragment,
) : (UiState<RewardsPurchaseResponse>) -> Unit {

    override fun invoke(state: UiState<RewardsPurchaseResponse>) {
        with(fragment) {
            // Dismissing and clearing the dialog for every state means a later purchase never sees
            // a stale dialog reference.
            confirmDialog?.dismiss()
            confirmDialog = null

            handleUiState(
                uiState = state,
                handleError = ::showError,
                handleSuccess = { PurchaseDetailsNavigator(this)(it as RewardsPurchaseResponse) },
            )
        }
    }
}
