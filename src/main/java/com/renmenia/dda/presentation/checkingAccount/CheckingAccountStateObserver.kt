/*
 * Passes account UI state to the fragment's shared state handler, binding account details on
 * success and showing the account content on error.
 */
package com.renmenia.dda.presentation.checkingAccount

import com.renmenia.core.presentation.UiState
import com.renmenia.dda.domain.model.CheckingAccountModel

class CheckingAccountStateObserver(
    private val fragment: CheckingAccountFragment,
) : Function1<UiState<*>, Unit> {
    override fun invoke(state: UiState<*>) {
        // The cast is unchecked, so a state with another payload type is not rejected here.
        fragment.handleUiState(
            @Suppress("UNCHECKED_CAST") (state as UiState<CheckingAccountModel>),
            onErrorState = RefreshOnActionResult(fragment),
            onSuccess = AccountDetailsBinder(fragment),
        )
    }
}
