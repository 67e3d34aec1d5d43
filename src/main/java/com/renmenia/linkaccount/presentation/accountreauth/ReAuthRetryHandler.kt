/*
 * Error callback for the account status update: ignores the error details, hides progress and
 * shows the Plaid failure dialog.
 */
package com.renmenia.linkaccount.presentation.accountreauth

import com.renmenia.core.presentation.UiState

class ReAuthRetryHandler(private val fragment: LinkAccountReAuthFragment)
    : (UiState.ErrorState) -> Unit {
    override fun invoke(s: UiState.ErrorState) {
        fragment.hideProgress() //hide progress from updating status
        fragment.showPlaidFailedDialog()
    }
}
