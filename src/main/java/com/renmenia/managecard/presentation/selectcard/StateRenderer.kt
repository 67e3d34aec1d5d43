/*
 * Routes each UiState of the card pair through the fragment's handleUiState, sending errors to
 * ErrorStateHandler and successes to CardsLoadedHandler.
 */
package com.renmenia.managecard.presentation.selectcard

import com.renmenia.core.presentation.UiState
import com.renmenia.managecard.domain.model.SelectCardModel

/**
 * State renderer for SelectCardFragment
 */
internal class StateRenderer(
    private val fragment: SelectCardFragment
) : (UiState<Pair<List<SelectCardModel>?, List<SelectCardModel>?>>) -> Unit {
    override fun invoke(state: UiState<Pair<List<SelectCardModel>?, List<SelectCardModel>?>>) {
        with(fragment) {
            // New handler instances are built for every state, each bound to this fragment.
            handleUiState(
                uiState = state,
                onErrorState = ErrorStateHandler(this),
                onSuccess = CardsLoadedHandler(this)
            )
        }
    }
}
