/*
 * Routes each UiState for a list of Card2 to the fragment: loading shows progress, success hands
 * the cards to handleCards, error hides progress, and any other state does nothing.
 */
package com.renmenia.managecard.presentation.activateTrackCardTile.presentation

import com.renmenia.commonapi.domain.model.paymentinstrument.Card2
import com.renmenia.core.presentation.UiState

class ActivateTrackCardStateObserver(
    private val fragment: ActivateTrackCardFragment
) : (UiState<List<Card2>>) -> Unit {
    override fun invoke(state: UiState<List<Card2>>) {
        when (state) {
            is UiState.LoadingState -> fragment.showProgress()
            is UiState.SuccessState -> fragment.handleCards(
                state.data
            )

            is UiState.ErrorState -> fragment.hideProgress()
            else -> Unit
        }
    }
}
