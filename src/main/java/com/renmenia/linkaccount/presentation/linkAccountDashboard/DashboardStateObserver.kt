/*
 * Callable that fills the dashboard fragment's summary, debit-card and bank-account sections from
 * one LinkAccountSummary.
 */
package com.renmenia.linkaccount.presentation.linkAccountDashboard

import com.renmenia.linkaccount.model.LinkAccountSummary

class DashboardStateObserver(
    private val fragment: LinkAccountDashboardFragment,
) : (
    @JvmSuppressWildcards LinkAccountSummary
) -> @JvmSuppressWildcards Unit {
    override fun invoke(data: LinkAccountSummary) {
        with(fragment) {
            updateSummary(data)
            updateDebitCards(data)
            updateBankAccounts(data)
            // Progress is hidden only after all three sections are updated.
            hideProgress()
        }
    }
}
