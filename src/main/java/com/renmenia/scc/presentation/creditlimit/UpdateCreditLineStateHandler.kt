/*
 * Passes the UiState<CreditLineInfo> to handleUiState. Errors are reported through the fragment's
 * showError reference, and a successful CreditLineInfo goes to ShowCreditLimitResultAction.
 */
package com.renmenia.scc.presentation.creditlimit

import com.renmenia.core.presentation.UiState
import com.renmenia.commonapi.domain.model.securedcreditcard.CreditLineInfo

internal class UpdateCreditLineStateHandler(
    private val fragment: UpdateCreditLineFragment
) : (UiState<CreditLineInfo>) -> Unit {
    override fun invoke(state: UiState<CreditLineInfo>): Unit {
        fragment.handleUiState(
            state,
            onErrorState = fragment::showError,
            onSuccess = ShowCreditLimitResultAction(fragment)
        )
    }
}
