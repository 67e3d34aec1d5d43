package com.renmenia.billpay.presentation.payment

import com.renmenia.core.presentation.UiState

/**
 * Forwards UI state to the fragment, with a custom state action.
 */
internal class ResultErrorObserver(private val fragment: MakeAndEditPaymentFragment) : (UiState<Unit>) -> Unit {

    /**
     * No error handler is passed, so errors get handleUiState's default, and the custom state
     * shows payment success.
     */
    override fun invoke(uiState: UiState<Unit>) {
        fragment.handleUiState(
            uiState,
            onErrorState = fragment::showError,
            onSuccess = ShowPaymentSuccessAction(fragment)
        )
    }
}
