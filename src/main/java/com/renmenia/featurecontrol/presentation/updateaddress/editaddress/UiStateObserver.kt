/*
 * Forwards each verify-address UiState to the fragment's handleUiState. It supplies
 * ErrorStateReferenceFunction for errors and an UpdateResultHandler that routes the
 * VerifyAddressResult on success.
 */
package com.renmenia.featurecontrol.presentation.updateaddress.editaddress

import com.renmenia.core.presentation.UiState
import com.renmenia.featurecontrol.domain.usecase.VerifyAddressResult

internal class UiStateObserver(
    private val fragment: EditAddressFragment
) : (UiState<VerifyAddressResult>) -> Unit {

    override fun invoke(uiState: UiState<VerifyAddressResult>) {
        fragment.handleUiState(
            uiState,
            onErrorState = ErrorStateReferenceFunction(fragment),
            onSuccess = UpdateResultHandler(fragment)
        )
    }
}
