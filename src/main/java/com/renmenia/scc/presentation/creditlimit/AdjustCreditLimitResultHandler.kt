/*
 * Routes the decrease-eligibility result on the adjust screen. The fragment's handleUiState
 * receives the UiState with two callbacks: AdjustCreditLimitErrorHandler for errors, and
 * HandleAdjustResultAction for a successful CreditLimitDecreaseEligibilityResponse.
 */
package com.renmenia.scc.presentation.creditlimit

import com.renmenia.core.presentation.UiState
import com.renmenia.commonapi.domain.model.securedcreditcard.CreditLimitDecreaseEligibilityResponse

internal class AdjustCreditLimitResultHandler(
    private val fragment: AdjustCreditLimitFragment
) : (UiState<CreditLimitDecreaseEligibilityResponse>) -> Unit {
    override fun invoke(state: UiState<CreditLimitDecreaseEligibilityResponse>): Unit {
        // Both callback objects are created again on every invocation and hold only the fragment
        // reference.
        fragment.handleUiState(
            state,
            onErrorState = AdjustCreditLimitErrorHandler(fragment),
            onSuccess = HandleAdjustResultAction(fragment)
        )
    }
}
