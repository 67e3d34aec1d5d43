/*
 * Passes each error state it receives straight to the fragment's onStateChanged handler,
 * unchanged.
 */
package com.renmenia.managecard.presentation.trackcard

import com.renmenia.core.presentation.UiState

class ResultEventForwarder(
    private val fragment: TrackCardFragment
) : (UiState.ErrorState) -> Unit {

    override fun invoke(it: UiState.ErrorState) {
        fragment.onStateChanged(it)
    }
}
