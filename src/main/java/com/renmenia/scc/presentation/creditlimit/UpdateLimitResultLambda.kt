/*
 * Passes each UI state to handleUiState with only a success handler, NoOpResultConsumer; the two
 * leading handler slots are null.
 */
package com.renmenia.scc.presentation.creditlimit

import com.renmenia.core.presentation.UiState

internal class UpdateLimitResultLambda(private val _owner: UpdateCreditLineFragment) : Function1<UiState<*>, Unit> {
    override operator fun invoke(uiState: UiState<*>) {
        this._owner.handleUiState(uiState, null, null, handleSuccess = NoOpResultConsumer as Function1<Any?, Unit>)
    }
}
