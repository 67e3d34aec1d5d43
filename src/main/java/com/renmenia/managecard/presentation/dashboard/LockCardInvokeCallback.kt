/*
 * Handles a tap on the card lock control once the lock-card feature is allowed.
 */
package com.renmenia.managecard.presentation.dashboard

import com.renmenia.commonui.components.CardLockView

class LockCardInvokeCallback(
    private val cardLockView: CardLockView,
    private val fragment: ManageCardDashboardFragment
) : () -> Unit {
    override fun invoke() {
        // The page view is tracked only when the card is still unlocked, that is, before this
        // click locks it.
        if (!cardLockView.locked) {
            fragment.viewModel.trackPageView("ManageCard_LockCard")
        }
        cardLockView.handleLockClick()
    }
}
