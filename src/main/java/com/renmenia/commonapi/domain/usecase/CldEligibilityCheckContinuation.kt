/*
 * Fetches the card PIN for the first secured card account in SecuredCardCache, using the
 * repository held by CLDEligibilityCheckUseCase. If there is no cached cards response or no
 * account, an empty identifier is sent. A Success is returned as is, and a Failure is rebuilt with
 * the same error.
 */
package com.renmenia.commonapi.domain.usecase

import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository.SecuredCardCache
import com.renmenia.core.data.remote.ApiResult

internal class CldEligibilityCheckContinuation(
    private val useCase: CLDEligibilityCheckUseCase
) {
    suspend operator fun invoke() = useCase.repository.let { repo ->
        val accountIdentifier =
            SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier.orEmpty()
        when (val res = repo.fetchCardPin(accountIdentifier)) {
            is ApiResult.Success -> res
            is ApiResult.Failure -> ApiResult.Failure(res.error)
        }
    }
}
