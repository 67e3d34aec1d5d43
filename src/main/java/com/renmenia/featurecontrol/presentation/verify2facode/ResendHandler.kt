/*
 * Refreshes the card account, then finishes prerequisites with true, in that order.
 */
package com.renmenia.featurecontrol.presentation.verify2facode

class ResendHandler(private val fragment: Verify2FACodeFragment) : () -> Unit {
    override fun invoke() {
        fragment.refreshCardAccount()
        fragment.finishPrerequisites(true)
    }
}
