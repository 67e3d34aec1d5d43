package com.renmenia.featurecontrol.presentation.updateaddress.editaddress

import com.renmenia.core.presentation.UiState

internal class ErrorStateHandler(
    private val fragment: EditAddressFragment,
) : (UiState.Error) -> Unit {

    override fun invoke(error: UiState.Error) {
        fragment.handleErrorState(error)
    }
}
