/*
 * Callable action that logs the debit-card cash deposit event, then passes OpenEcashRouteAction to
 * the eligibility gate to run.
 */
package com.renmenia.ecash

import com.renmenia.core.analytics.AnalyticsTracker

class CashDepositWithDebitCardAction(
    private val analytics: AnalyticsTracker,
    private val onFeatureAllowed: (onAllowed: () -> Unit) -> Unit,
) : () -> Unit {
    override fun invoke() {
        analytics.trackEvent(
            eventName = "CashDeposit_WithDebitCard",
        )


        onFeatureAllowed(OpenEcashRouteAction)
    }
}
