/*
 * Error observer that ignores the error's contents and always hides progress, then shows the
 * fragment's error dialog.
 */
package com.renmenia.scc.presentation.creditlimit

import com.renmenia.core.presentation.UiState

internal class SetCreditLimitErrorHandler(
    private val fragment: SetCreditLimitFragment,
) : (UiState.Error) -> Unit {
    override fun invoke(errorState: UiState.Error) {
        fragment.hideProgress()
        fragment.showErrorDialog()
    }
}
