/*
 * Error callback with the same steps as PlaidExitLambda: it hides progress and then shows the
 * Plaid failure dialog.
 */
package com.renmenia.linkaccount.presentation.account

import com.renmenia.core.presentation.UiState

class PlaidRetryLambda(private val fragment: LinkAccountPlaidFragment) : (UiState.ErrorState) -> Unit {
    override fun invoke(p1: UiState.ErrorState) {
        fragment.hideProgress()
        fragment.showPlaidFailedDialog()
    }
}
