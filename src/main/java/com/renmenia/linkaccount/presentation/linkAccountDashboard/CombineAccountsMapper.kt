/*
 * Builds one LinkAccountSummary from a pair holding the bank accounts response and the debit cards
 * response, using the view model's item builders.
 */
package com.renmenia.linkaccount.presentation.linkAccountDashboard

import com.renmenia.commonapi.domain.model.ach.ExternalBankAccountsResponse
import com.renmenia.commonapi.domain.model.externalcards.GetExternalDebitCardsResponse
import com.renmenia.linkaccount.model.LinkAccountSummary

class CombineAccountsMapper(
    private val viewModel: LinkAccountDashboardViewModel, ) : (Pair<ExternalBankAccountsResponse, GetExternalDebitCardsResponse>) -> LinkAccountSummary {

    override fun invoke(data: Pair<ExternalBankAccountsResponse, GetExternalDebitCardsResponse>): LinkAccountSummary {
        val accountSummary = LinkAccountSummary()
        // Both builders get the same new summary. Bank accounts from the pair's first element fill
        // extraItems, and debit cards from the second fill items.
        accountSummary.extraItems = viewModel.buildLinkedAccountItems(accountSummary, data.first)

        accountSummary.items = viewModel.buildDebitCardItems(accountSummary, data.second)
        return accountSummary
    }
}
