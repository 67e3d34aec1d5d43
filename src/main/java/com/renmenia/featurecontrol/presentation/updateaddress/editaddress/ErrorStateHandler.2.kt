package com.renmenia.featurecontrol.presentation.updateaddress.editaddress

import com.renmenia.core.presentation.UiState
import kotlin.Unit

/**
 * Wraps handleErrorState as a function so it can be passed as handleUiState's onError.
 */
class ErrorStateHandler(
    private val fragment: EditAddressFragment
) : (UiState.Error) -> Unit {
    override fun invoke(error: UiState.Error) =
        fragment.handleErrorState(error)
}
