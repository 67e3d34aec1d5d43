/*
 * Lets the card lock view's click handler run wherever a no-argument callback is expected.
 */
package com.renmenia.dda.presentation.checkingAccount

import com.renmenia.commonui.components.CardLockView

class CardLockResetAction(private val cardLockView: CardLockView) : () -> Unit {
    override fun invoke() {
        cardLockView.handleLockClick()
    }
}
