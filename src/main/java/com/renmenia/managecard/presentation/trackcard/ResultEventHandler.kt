/*
 * Passes each received error state unchanged to the fragment's onStateChanged for display.
 */
package com.renmenia.managecard.presentation.trackcard

import com.renmenia.core.presentation.UiState

class ResultEventHandler(
    private val fragment: TrackCardFragment
) : (UiState.ErrorState) -> Unit {

    override fun invoke(it: UiState.ErrorState) {
        fragment.onStateChanged(it)
    }
}
