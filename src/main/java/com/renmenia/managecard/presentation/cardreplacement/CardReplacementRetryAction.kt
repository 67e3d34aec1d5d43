package com.renmenia.managecard.presentation.cardreplacement

import com.renmenia.core.extentions.navigateUpOrFinish
import com.renmenia.greendotmobilesdk.ViewIds

/**
 * Navigates back when the failure carried error code 400512, otherwise shows the replacement message.
 */
internal class CardReplacementRetryAction(
    private val showRetry: Boolean,
    private val fragment: CardReplacementAPIFlowFragment
) : () -> Unit {
    override fun invoke() {
        // True only for error 400512; goes back to the manage card screen instead of showing the
        // replacement message.
        if (showRetry) {
            fragment.navigateUpOrFinish(ViewIds.manage_card_fragment, false)
        } else {
            CardReplacementAPIFlowFragment.showReplacementMessage(fragment)
        }
    }
}
