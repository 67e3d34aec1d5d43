/*
 * Passes a UiState to the fragment's handler, sending errors to DismissHandler and success to
 * OptOutSuccessHandler.
 */
package com.renmenia.creditscore.presentation.detail

import com.renmenia.core.presentation.UiState

internal class ShowErrorHandler(private val fragment: CreditScoreDetailFragment) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        val it = input as UiState<*>
        fragment.handleUiState(
            uiState = it,
            onErrorState = DismissHandler(fragment),
            onSuccess = OptOutSuccessHandler(fragment)
        )
    }
}
