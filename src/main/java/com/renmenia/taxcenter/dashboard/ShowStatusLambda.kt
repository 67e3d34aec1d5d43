package com.renmenia.taxcenter.dashboard

import com.renmenia.core.presentation.UiState

class ShowStatusLambda(private val fragment: TaxCenterBasicFragment) : (UiState<*>) -> Unit {
    override fun invoke(uiState: UiState<*>) {
        // Errors hide the tax center button; success sets its title and visibility.
        fragment.handleUiState(
            uiState,
            onError = HideTaxCenterButtonLambda(fragment),
            onSuccess = TaxCenterButtonStatusLambda(fragment)
        )
    }
}
