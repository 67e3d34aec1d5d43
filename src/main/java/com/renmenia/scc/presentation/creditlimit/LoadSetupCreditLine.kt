/*
 * Fetches card settings as the credit line through the set-credit-limit view model's use case. The
 * call runs on that use case's dispatcher and its ApiResult is returned unchanged.
 */
package com.renmenia.scc.presentation.creditlimit

import com.renmenia.commonapi.domain.model.securedcreditcard.CreditLineInfo
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository.SecuredCardCache
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.withContext

internal class LoadSetupCreditLine(
    private val viewModel: SetCreditLimitViewModel,
) {
    suspend fun getSccCreditLine(): ApiResult<CreditLineInfo> {
        val creditLineUseCase = viewModel.creditLineUseCase
        return withContext(creditLineUseCase.dispatcher) {
            // The identifier comes from the first cached secured card account, or is empty when
            // the cache or list has none.
            creditLineUseCase.repository.fetchCardSettings(SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier.orEmpty())
        }
    }
}
