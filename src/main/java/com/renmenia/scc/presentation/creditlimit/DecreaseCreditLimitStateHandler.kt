/*
 * Handles the UiState carrying a GetCreditPaymentsResponse on the decrease screen by passing it to
 * handleUiState. DecreaseLimitErrorDialogLambda is the error callback, and
 * DecreaseLimitResponseLambda receives a successful response.
 */
package com.renmenia.scc.presentation.creditlimit

import com.renmenia.core.presentation.UiState
import com.renmenia.commonapi.domain.model.securedcreditcard.GetCreditPaymentsResponse

internal class DecreaseCreditLimitStateHandler(
    private val fragment: DecreaseCreditLimitFragment
) : (UiState<GetCreditPaymentsResponse>) -> Unit {
    override fun invoke(state: UiState<GetCreditPaymentsResponse>): Unit {
        fragment.handleUiState(
            state,
            onErrorState = DecreaseLimitErrorDialogLambda(fragment),
            onSuccess = DecreaseLimitResponseLambda(fragment)
        )
    }
}
