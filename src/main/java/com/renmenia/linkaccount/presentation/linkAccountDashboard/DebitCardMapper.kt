/*
 * Turns a debit-cards response into a new LinkAccountSummary. The view model builds the rows and
 * writes the card limit into that summary.
 */
package com.renmenia.linkaccount.presentation.linkAccountDashboard

import com.renmenia.commonapi.domain.model.externalcards.GetExternalDebitCardsResponse
import com.renmenia.linkaccount.model.LinkAccountSummary

class DebitCardMapper(
    private val viewModel: LinkAccountDashboardViewModel,
) : (
    @JvmSuppressWildcards GetExternalDebitCardsResponse
) -> @JvmSuppressWildcards LinkAccountSummary {
    override fun invoke(response: GetExternalDebitCardsResponse): LinkAccountSummary {
        val accountSummary = LinkAccountSummary()
        // buildDebitCardItems sets firstCount on accountSummary as a side effect, so the same
        // instance must be passed in and returned.
        val cardItems = viewModel.buildDebitCardItems(accountSummary, response = response)
        accountSummary.items = cardItems
        return accountSummary
    }
}
