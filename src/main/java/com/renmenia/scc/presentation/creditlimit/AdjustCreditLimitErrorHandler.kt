/*
 * Handles an error state on the adjust credit limit screen by hiding the progress indicator and
 * then showing the limit info dialog.
 */
package com.renmenia.scc.presentation.creditlimit

import com.renmenia.core.presentation.UiState

class AdjustCreditLimitErrorHandler(
    private val fragment: AdjustCreditLimitFragment
) : (UiState.ErrorState) -> Unit {
    override fun invoke(error: UiState.ErrorState) {
            fragment.hideProgress()
            fragment.showLimitInfoDialog()
    }
}
