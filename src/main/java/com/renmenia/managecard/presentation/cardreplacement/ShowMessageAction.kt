/*
 * Wraps the fragment's exit navigation as a no-argument function that can serve as a callback.
 */
package com.renmenia.managecard.presentation.cardreplacement

class ShowMessageAction(private val fragment: CardReplacementAPIFlowFragment) : () -> Unit {
    override fun invoke() {
        CardReplacementAPIFlowFragment.showReplacementMessage(fragment)
    }
}
