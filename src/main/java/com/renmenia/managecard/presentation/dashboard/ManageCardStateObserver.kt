/*
 * Passes each payment instrument UiState to the fragment's handleUiState. New lock-card error and
 * success handlers, both bound to the same fragment, are created on every call.
 */
package com.renmenia.managecard.presentation.dashboard

import com.renmenia.commonapi.domain.model.paymentinstrument.PaymentInstrumentResponse
import com.renmenia.core.presentation.UiState

class ManageCardStateObserver(
    private val fragment: ManageCardDashboardFragment
) : Function1<UiState<PaymentInstrumentResponse>, Unit> {
    override fun invoke(state: UiState<PaymentInstrumentResponse>) {
        fragment.handleUiState(
            uiState = state,
            onErrorState = LockCardResultHandler(fragment),
            onSuccess = LockCardSuccessHandler(fragment)
        )
    }
}
