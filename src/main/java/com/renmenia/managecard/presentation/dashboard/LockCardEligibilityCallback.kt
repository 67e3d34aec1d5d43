/*
 * Runs the lock-card feature eligibility check for the selected card's account.
 */
package com.renmenia.managecard.presentation.dashboard

import com.renmenia.commonui.components.CardLockView
import com.renmenia.featurecontrol.core.FeatureKey

class LockCardEligibilityCallback(
    private val fragment: ManageCardDashboardFragment,
    private val cardLockView: CardLockView
) : () -> Unit {
    override fun invoke() {
        // selectedCard must already be set on the view model. If the feature is restricted,
        // CardLockSwitchToggle handles the view; if it is allowed, LockCardInvokeCallback handles
        // it.
        fragment.checkEligibility(
            FeatureKey.LockCard,
            aId = fragment.viewModel.selectedCard.accountIdentifier,
            featureRestricted = CardLockSwitchToggle(cardLockView),
            featureAllowed = LockCardInvokeCallback(cardLockView, fragment)
        )
    }
}
