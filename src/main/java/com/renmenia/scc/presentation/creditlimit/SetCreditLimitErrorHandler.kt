package com.renmenia.scc.presentation.creditlimit

import com.renmenia.core.presentation.UiState

private class SetCreditLimitErrorHandler(
    private val fragment: SetCreditLimitFragment,
) : (UiState.ErrorState) -> Unit {
    /**
     * Every error, whatever its code, hides progress and shows one dialog.
     */
    override fun invoke(errorState: UiState.ErrorState) {
        fragment.hideProgress()
        fragment.showErrorDialog()
    }
}
