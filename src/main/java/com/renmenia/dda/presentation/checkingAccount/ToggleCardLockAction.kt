/*
 * Flips the card lock view's switch to the opposite of its current checked state.
 */
package com.renmenia.dda.presentation.checkingAccount

import com.renmenia.commonui.components.CardLockView

class ToggleCardLockAction(private val cardLockView: CardLockView) : () -> Unit {
    override fun invoke() {
        with(cardLockView.binding.switchView) { isChecked = !isChecked }
    }
}
