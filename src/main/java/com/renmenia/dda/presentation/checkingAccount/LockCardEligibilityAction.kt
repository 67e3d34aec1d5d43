/*
 * Checks LockCard eligibility through the fragment. If the feature is allowed, the lock switch is
 * flipped. If it is restricted, the card lock view's click handler runs instead.
 */
package com.renmenia.dda.presentation.checkingAccount

import com.renmenia.commonui.components.CardLockView
import com.renmenia.featurecontrol.core.FeatureKey

class LockCardEligibilityAction(
    private val fragment: CheckingAccountFragment,
    private val cardLockView: CardLockView
) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            checkEligibility(
                FeatureKey.LockCard, featureAllowed = ToggleCardLockAction(cardLockView),
                featureRestricted = CardLockResetAction(cardLockView)
            )
        }
    }
}
