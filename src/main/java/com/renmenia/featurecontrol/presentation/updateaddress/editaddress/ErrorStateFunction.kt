/*
 * Adapts an error state into a direct call to the fragment's handleErrorState, passing it on
 * unchanged.
 */
package com.renmenia.featurecontrol.presentation.updateaddress.editaddress

import com.renmenia.core.presentation.UiState
import kotlin.Unit

class ErrorStateFunction (private val fragment: EditAddressFragment) : (UiState.Error) -> Unit{
    override fun invoke(p1: UiState.Error) {
        fragment.handleErrorState(p1)
    }
}
