/*
 * Maps a bank accounts response to a new LinkAccountSummary that has only bank account items, in
 * extraItems.
 */
package com.renmenia.linkaccount.presentation.linkAccountDashboard

import com.renmenia.commonapi.domain.model.ach.ExternalBankAccountsResponse
import com.renmenia.linkaccount.model.LinkAccountSummary

class ToAccountModel(viewModel: LinkAccountDashboardViewModel) : (ExternalBankAccountsResponse) -> LinkAccountSummary {
    private val viewModel: LinkAccountDashboardViewModel = viewModel
    override fun invoke(response: ExternalBankAccountsResponse): LinkAccountSummary {
        return LinkAccountSummary().apply {
            // The builder gets the summary being built as its first argument. Items keeps whatever
            // default LinkAccountSummary gives it.
            extraItems = viewModel.buildLinkedAccountItems(this, response)
        }
    }
}
