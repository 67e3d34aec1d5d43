/*
 * Error-state callback that ignores its argument and does nothing.
 */
package com.renmenia.scc.presentation.autopay

import com.renmenia.core.presentation.UiState

object NoOpErrorStateListener : Function1<UiState.ErrorState, Unit> {
    override fun invoke(state: UiState.ErrorState) = Unit
}
