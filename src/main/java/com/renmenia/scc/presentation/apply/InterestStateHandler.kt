package com.renmenia.scc.presentation.apply

import com.renmenia.core.presentation.UiState

class InterestStateHandler(
    private val fragment: SCCInterestFragment
) : Function1<UiState, Unit> {
    /**
     * New failure and success handlers are built for every state and dispatched through
     * handleUiState.
     */
    override fun invoke(state: UiState) {
        fragment.handleUiState(
            state,
            onErrorState = InterestFailureHandler(fragment),
            onSuccessResponse = InterestSuccessHandler(fragment)
        )
    }
}
