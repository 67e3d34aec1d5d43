/*
 * Callback that shows the fragment's replacement message, with the same body as ExitFlowAction.
 */
package com.renmenia.managecard.presentation.cardreplacement

internal class ExitFlowOnLostCardAction(private val fragment: CardReplacementAPIFlowFragment) :
    () -> Unit {
    override fun invoke() {
        CardReplacementAPIFlowFragment.showReplacementMessage(fragment)
    }
}
