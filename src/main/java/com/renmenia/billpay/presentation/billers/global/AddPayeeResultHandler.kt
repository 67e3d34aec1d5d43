/*
 * Routes an add-payee state to the fragment's handleUiState. Errors go to showErrorState, and a
 * success opens the confirmation dialog through SuccessDialogHandler.
 */
package com.renmenia.billpay.presentation.billers.global

import com.renmenia.commonapi.domain.model.billpay.Payee
import com.renmenia.core.presentation.UiState

internal class AddPayeeResultHandler(
    private val fragment: GlobalBillerInformationFragment
) : (UiState<Payee>) -> Unit {

    override fun invoke(it: UiState<Payee>) {
        fragment.handleUiState(
            it,
            onErrorState = fragment::showErrorState,
            onSuccess = SuccessDialogHandler(fragment)
        )
    }
}
