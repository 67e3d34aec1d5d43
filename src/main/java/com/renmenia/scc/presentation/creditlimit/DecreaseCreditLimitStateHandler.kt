package com.renmenia.scc.presentation.creditlimit

import com.renmenia.core.presentation.UiState

/**
 * Routes errors to DecreaseLimitErrorDialogLambda and success to DecreaseLimitResponseLambda, both
 * bound to this fragment.
 */
internal class DecreaseCreditLimitStateHandler(
    private val fragment: DecreaseCreditLimitFragment
) : (UiState) -> Unit {
    override fun invoke(state: UiState): Unit {
        fragment.handleUiState(
            state,
            onErrorState = DecreaseLimitErrorDialogLambda(fragment),
            onSuccess = DecreaseLimitResponseLambda(fragment)
        )
    }
}
