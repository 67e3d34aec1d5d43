package com.renmenia.billpay.presentation.payment

import com.renmenia.core.presentation.UiState

/**
 * Hides the progress and shows the generic error dialog.
 */
internal class ErrorDismissHandler(private val fragment: MakeAndEditPaymentFragment) : (UiState.ErrorState) -> Unit {

    override fun invoke(errorState: UiState.ErrorState) {
        // Progress is hidden first so it does not stay over the error dialog.
        fragment.hideProgress()
        fragment.showGenericErrorDialogDefault()
    }
}
