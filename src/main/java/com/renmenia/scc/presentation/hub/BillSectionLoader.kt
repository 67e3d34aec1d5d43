/*
 * Fetches card transactions through the view model's sccImpl repository, for either a given card
 * or a cached one.
 */
package com.renmenia.scc.presentation.hub

import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository.SecuredCardCache

internal class BillSectionLoader(
    val viewModel: SCCHubViewModel,
    val cardId: String?
) {
    suspend fun load(): Any? {
        val repository = viewModel.sccImpl
        // A null cardId falls back to the first cached account identifier. When no cached account
        // exists, an empty string is sent.
        return repository.fetchCardTransactions(
            if (cardId != null) cardId else SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier ?: ""
        )
    }
}
