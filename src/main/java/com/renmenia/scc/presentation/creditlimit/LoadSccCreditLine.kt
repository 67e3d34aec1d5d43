/*
 * Fetches card settings as the credit line. It uses the update-credit-line view model's use case,
 * runs on that use case's dispatcher and returns the repository's ApiResult unchanged.
 */
package com.renmenia.scc.presentation.creditlimit

import com.renmenia.commonapi.domain.model.securedcreditcard.CreditLineInfo
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository.SecuredCardCache
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.withContext

internal class LoadSccCreditLine(
    private val viewModel: SCCUpdateCreditLineViewModel,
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
