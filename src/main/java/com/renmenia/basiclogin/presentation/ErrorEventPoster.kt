/*
 * Callback that ignores its message and posts a generic error state to the view model's
 * errorMessages.
 */
package com.renmenia.basiclogin.presentation

import com.renmenia.core.presentation.UiState

class ErrorEventPoster(private val viewModel: BasicLoginViewModel) : (String) -> Unit {
    override fun invoke(p1: String) {
        viewModel.errorMessages.postValue(UiState.ErrorState())
    }
}
