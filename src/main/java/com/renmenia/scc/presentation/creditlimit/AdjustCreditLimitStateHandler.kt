/*
 * Feeds a UiState<Boolean> into the adjust fragment's handleUiState. Errors go to
 * AdjustLimitErrorDialogLambda and a successful value goes to AdjustLimitNavigator.
 */
package com.renmenia.scc.presentation.creditlimit

import com.renmenia.core.presentation.UiState

internal class AdjustCreditLimitStateHandler(
    private val fragment: AdjustCreditLimitFragment
) : (UiState<Boolean>) -> Unit {
    override fun invoke(state: UiState<Boolean>): Unit {
        fragment.handleUiState(
            state,
            onErrorState = AdjustLimitErrorDialogLambda(fragment),
            onSuccess = AdjustLimitNavigator(fragment)
        )
    }
}
