/*
 * Forwards each UI state to handleUiState with the set-limit error and response handlers and
 * leaves the two preceding handler slots null.
 */
package com.renmenia.scc.presentation.creditlimit

import com.renmenia.core.presentation.UiState

internal class SetLimitResultLambda(private val _owner: SetCreditLimitFragment) : Function1<UiState<*>, Unit> {
    override operator fun invoke(uiState: UiState<*>) {
        _owner.handleUiState(uiState, null, null, SetCreditLimitErrorHandler(_owner), SetCreditLimitResponseHandler(_owner) as Function1<Any?, Unit>)
    }
}
