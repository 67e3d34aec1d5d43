/*
 * Opening card actions just rebuilds the card view through ManageCardRefreshCallback.
 */
package com.renmenia.managecard.presentation.dashboard

class OpenCardActionsCallback(private val fragment: ManageCardDashboardFragment) :
    () -> Unit {
    override fun invoke() {
        ManageCardRefreshCallback(fragment).invoke()
    }
}
