/*
 * Routes update results typed UiState<Unit>, the type verifyState carries, into the fragment's
 * handleUiState, with ErrorStateHandler for errors and HandleAddressUpdateSuccessFunction for
 * success.
 */
package com.renmenia.featurecontrol.presentation.updateaddress.editaddress

import com.renmenia.core.presentation.UiState
import kotlin.Unit

class EditAddressStateBinder(
    private val fragment: EditAddressFragment
) : (UiState<Unit>) -> Unit {
    override fun invoke(state: UiState<Unit>) = fragment.handleUiState(
        uiState = state,
        onErrorState = ErrorStateHandler(fragment),
        onSuccess = HandleAddressUpdateSuccessFunction(fragment),
    )
}
