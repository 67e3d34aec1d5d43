/*
 * Routes the UiState<Boolean> eligibility result into handleUiState. The fragment's showError
 * method reference handles errors and EligibilityChangedHandler handles success.
 */
package com.renmenia.scc.presentation.creditlimit

import com.renmenia.core.presentation.UiState

internal class UpdateCreditLineProgressHandler(
    private val fragment: UpdateCreditLineFragment
) : (UiState<Boolean>) -> Unit {
    override fun invoke(state: UiState<Boolean>): Unit {
        fragment.handleUiState(
            state,
            onErrorState = fragment::showError,
            onSuccess = EligibilityChangedHandler(fragment)
        )
    }
}
