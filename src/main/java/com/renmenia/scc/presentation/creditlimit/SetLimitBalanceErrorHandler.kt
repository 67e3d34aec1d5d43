/*
 * On a balance-load error, hides the progress indicator first, then shows the fragment's error
 * dialog.
 */
package com.renmenia.scc.presentation.creditlimit

import com.renmenia.core.presentation.UiState

internal class SetLimitBalanceErrorHandler(
    private val fragment: SetCreditLimitFragment
) : (UiState.ErrorState) -> Unit {
    override fun invoke(error: UiState.ErrorState): Unit {
        fragment.hideProgress()
        fragment.showErrorDialog()
    }
}
