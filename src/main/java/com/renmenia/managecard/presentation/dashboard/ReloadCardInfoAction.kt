/*
 * Runs the fragment's virtual card eligibility check and discards its Boolean result.
 */
package com.renmenia.managecard.presentation.dashboard

class ReloadCardInfoAction(
    private val fragment: ManageCardDashboardFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.checkVirtualCardActionsEligibility()
    }
}
