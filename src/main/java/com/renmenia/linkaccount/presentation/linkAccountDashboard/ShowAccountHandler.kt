/*
 * Passes the summary to updateBankAccounts, then hides progress, so the indicator stays up until
 * that update call returns.
 */
package com.renmenia.linkaccount.presentation.linkAccountDashboard

import com.renmenia.linkaccount.model.LinkAccountSummary

internal class ShowAccountHandler(
    private val fragment: LinkAccountDashboardFragment
) : (LinkAccountSummary) -> Unit {
    override fun invoke(data: LinkAccountSummary) {
        fragment.updateBankAccounts(data)
        fragment.hideProgress()
    }
}
