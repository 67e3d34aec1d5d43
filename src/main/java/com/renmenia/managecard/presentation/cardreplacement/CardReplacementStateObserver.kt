package com.renmenia.managecard.presentation.cardreplacement

import com.renmenia.core.presentation.UiState

/**
 * Passes each UiState to handleUiState, building fresh error and success handlers every time.
 */
internal class CardReplacementStateObserver(
    private val fragment: CardReplacementAPIFlowFragment
) : (UiState) -> Unit {
    override fun invoke(state: UiState) {
        fragment.handleUiState(
            state = state,
            onErrorCustomCallback = CardReplacementErrorHandler(fragment),
            onSuccessCallback = CardReplacementSuccessHandler(fragment),
        )
    }
}
