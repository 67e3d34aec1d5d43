/*
 * Calls requestChangePin on the dashboard fragment, the same call RefreshDashboardAction makes.
 */
package com.renmenia.managecard.presentation.dashboard

class RetryDashboardLoadAction(
    private val fragment: ManageCardDashboardFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.requestChangePin()
    }
}
