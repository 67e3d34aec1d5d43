package com.renmenia.featurecontrol.presentation.updateaddress.editaddress

import com.renmenia.core.presentation.UiState

internal class UiStateObserver(
    private val fragment: EditAddressFragment
) : (UiState) -> Unit {

    override fun invoke(uiState: UiState) {
        fragment.handleUiState(
            uiState,
            onError = ErrorStateReferenceFunction(fragment),
            onSuccess = UpdateResultHandler(fragment)
        )
    }
}
