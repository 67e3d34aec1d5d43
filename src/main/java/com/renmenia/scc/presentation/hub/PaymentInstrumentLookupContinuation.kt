/*
 * Fetches the primary card for the first cached secured account as type SCC, passing an empty
 * identifier when none is cached.
 */
package com.renmenia.scc.presentation.hub

import com.renmenia.core.data.AccountType
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository.SecuredCardCache

internal suspend fun SCCHubViewModel.getPaymentInstrumentByAccountIdentifier() =
    getPrimaryCardUseCase(
        SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier ?: "",
        AccountType.SCC
    )
