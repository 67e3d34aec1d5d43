/*
 * Suspends on the eligibility use case's dispatcher and returns the repository's fetchCardPin
 * result for the first cached secured card account.
 */
package com.renmenia.scc.presentation.creditlimit

import com.renmenia.commonapi.domain.model.securedcreditcard.CreditLimitDecreaseEligibilityResponse
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository.SecuredCardCache
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.withContext

internal class CheckDecreaseEligibilityAction(
    private val viewModel: CreditLimitEligibilityViewModel,
) {
    suspend fun checkDecreaseEligibility(): ApiResult<CreditLimitDecreaseEligibilityResponse> {
        val useCase = viewModel.sccCLDEligibilityCheckUseCase
        return withContext(useCase.dispatcher) {
            // When the cache, its account list or the identifier is null, orEmpty passes an empty
            // identifier instead of failing.
            useCase.repository.fetchCardPin(SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier.orEmpty())
        }
    }
}
