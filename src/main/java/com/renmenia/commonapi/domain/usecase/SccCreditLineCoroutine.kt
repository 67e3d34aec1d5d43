/*
 * Adds a suspending invoke to SccCreditLineUseCase that updates card settings for the first
 * secured-card account in the shared static cache, and passes an empty id when nothing is cached.
 */
package com.renmenia.commonapi.domain.usecase

import com.renmenia.commonapi.domain.model.securedcreditcard.SccCreditInfoRequest
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.core.data.remote.ApiResult

suspend operator fun SccCreditLineUseCase.invoke(params: SccCreditInfoRequest,
                                                ): ApiResult<*> {

        val accountId = SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier.orEmpty()

        return repository.updateCardSettings( accountId ,params )
}
