/*
 * Passes the summary to updateDebitCards and only then hides progress, which keeps the indicator
 * visible until that call returns.
 */
package com.renmenia.linkaccount.presentation.linkAccountDashboard

import com.renmenia.linkaccount.model.LinkAccountSummary

internal class ShowExternalCardHandler(
    private val fragment: LinkAccountDashboardFragment
) : (LinkAccountSummary) -> Unit {
    override fun invoke(data: LinkAccountSummary) {
        fragment.updateDebitCards(data)
        fragment.hideProgress()
    }
}
