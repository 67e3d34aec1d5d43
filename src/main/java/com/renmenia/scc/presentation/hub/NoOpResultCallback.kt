/*
 * Error-state callback that does nothing, shared as a single object instance.
 */
package com.renmenia.scc.presentation.hub

import com.renmenia.core.presentation.UiState

internal object NoOpResultCallback : (UiState.ErrorState) -> Unit {
    override fun invoke(state: UiState.ErrorState) {
    }
}
