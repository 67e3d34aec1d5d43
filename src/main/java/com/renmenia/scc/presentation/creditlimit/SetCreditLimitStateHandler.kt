/*
 * Passes the UiState<Money> for the set-limit balance to handleUiState. Errors go to
 * SetLimitBalanceErrorHandler and a successful Money value goes to SetLimitBalanceLambda.
 */
package com.renmenia.scc.presentation.creditlimit

import com.renmenia.core.presentation.UiState
import com.renmenia.core.data.Money

internal class SetCreditLimitStateHandler(
    private val fragment: SetCreditLimitFragment
) : (UiState<Money>) -> Unit {
    override fun invoke(state: UiState<Money>): Unit {
        fragment.handleUiState(
            state,
            onErrorState = SetLimitBalanceErrorHandler(fragment),
            onSuccess = SetLimitBalanceLambda(fragment)
        )
    }
}
