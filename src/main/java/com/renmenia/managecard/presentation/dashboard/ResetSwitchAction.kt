/*
 * Turns the dashboard's switch item off by calling setSwitch(false) on it.
 */
package com.renmenia.managecard.presentation.dashboard

class ResetSwitchAction(
    private val fragment: ManageCardDashboardFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.binding.switchItem.setSwitch(false)
    }
}
