/*
 * Calls loadCardStatus with the switch value captured when this action was created.
 */
package com.renmenia.managecard.presentation.dashboard

class ToggleVirtualCardAction(
    private val fragment: ManageCardDashboardFragment,
    private val isChecked: Boolean
) : Function0<Unit> {
    override fun invoke() {
        fragment.loadCardStatus(isChecked)
    }
}
