/*
 * No-argument callback that calls requestChangePin on the dashboard fragment when invoked.
 */
package com.renmenia.managecard.presentation.dashboard

class RefreshDashboardAction(
    private val fragment: ManageCardDashboardFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.requestChangePin()
    }
}
