/*
 * Flips the card lock view's switch to the opposite of its current checked state each time it is
 * invoked.
 */
package com.renmenia.managecard.presentation.dashboard

import com.renmenia.commonui.components.CardLockView

class CardLockSwitchToggle(
    private val cardLockView: CardLockView
) : Function0<Unit> {
    override fun invoke() {
        with(cardLockView) {
            val lockSwitch = binding.switchView
            lockSwitch.isChecked = !lockSwitch.isChecked
        }
    }
}
