/*
 * Behaves like ErrorStateFunction: each error state goes straight to the fragment's
 * handleErrorState, with nothing added.
 */
package com.renmenia.featurecontrol.presentation.updateaddress.editaddress

import com.renmenia.core.presentation.UiState
import kotlin.Unit

class ErrorStateReferenceFunction(
    private val fragment: EditAddressFragment
) : (UiState.Error) -> Unit {
    override fun invoke(p1: UiState.Error) {
        fragment.handleErrorState(p1)
    }
}
