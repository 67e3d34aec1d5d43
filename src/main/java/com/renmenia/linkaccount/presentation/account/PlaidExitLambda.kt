/*
 * Error callback that hides the fragment's progress and then shows the Plaid failure dialog,
 * whatever the error state.
 */
package com.renmenia.linkaccount.presentation.account

import com.renmenia.core.presentation.UiState

class PlaidExitLambda(private val fragment: LinkAccountPlaidFragment) : (UiState.ErrorState) -> Unit {
    override fun invoke(p1: UiState.ErrorState) {
        fragment.hideProgress()
        fragment.showPlaidFailedDialog()
    }
}
