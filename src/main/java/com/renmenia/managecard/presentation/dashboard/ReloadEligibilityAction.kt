/*
 * No-argument callback that calls dialPhone on the dashboard fragment.
 */
package com.renmenia.managecard.presentation.dashboard

class ReloadEligibilityAction(
    private val fragment: ManageCardDashboardFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.dialPhone()
    }
}
