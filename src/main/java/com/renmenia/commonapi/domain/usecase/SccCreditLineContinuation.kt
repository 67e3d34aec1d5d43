/*
 * Fetches card settings for the first secured card account in SecuredCardCache through
 * SccCreditLineUseCase's repository and returns the repository's result unchanged. If no account
 * is cached, the identifier is empty.
 */
package com.renmenia.commonapi.domain.usecase

import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository.SecuredCardCache

internal class SccCreditLineContinuation(
    private val useCase: SccCreditLineUseCase
) {
    suspend operator fun invoke() = useCase.repository.let { repo ->
        val accountIdentifier =
            SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier.orEmpty()
        repo.fetchCardSettings(accountIdentifier)
    }
}
