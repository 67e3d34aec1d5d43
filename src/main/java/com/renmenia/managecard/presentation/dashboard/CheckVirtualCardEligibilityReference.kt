/*
 * Wraps the dashboard fragment's virtual card eligibility check as a no-argument function
 * returning its Boolean.
 */
package com.renmenia.managecard.presentation.dashboard

class CheckVirtualCardEligibilityReference(
    private val fragment: ManageCardDashboardFragment
) : Function0<Boolean> {
    override fun invoke(): Boolean = fragment.checkVirtualCardActionsEligibility()
}
