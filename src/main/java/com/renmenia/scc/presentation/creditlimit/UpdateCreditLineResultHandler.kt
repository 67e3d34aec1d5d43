/*
 * Handles the UiState<Money> on the update screen. Errors go to UpdateCreditLineErrorDialog, which
 * offers a way back, and successful Money values go to UpdateLimitBalanceLambda.
 */
package com.renmenia.scc.presentation.creditlimit

import com.renmenia.core.presentation.UiState
import com.renmenia.core.data.Money

internal class UpdateCreditLineResultHandler(
    private val fragment: UpdateCreditLineFragment
) : (UiState<Money>) -> Unit {
    override fun invoke(state: UiState<Money>): Unit {
        fragment.handleUiState(
            state,
            onErrorState = UpdateCreditLineErrorDialog(fragment),
            onSuccess = UpdateLimitBalanceLambda(fragment)
        )
    }
}
