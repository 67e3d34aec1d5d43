/*
 * Runs the given completion callback, or when there is none, navigates back toward the manage card
 * screen.
 */
package com.renmenia.managecard.presentation.cardreplacement

import com.renmenia.core.extentions.navigateUpOrFinish
import com.renmenia.greendotmobilesdk.ViewIds

internal class CallbackOrMessageAction(
    private val onComplete: (() -> Unit)?,
    private val fragment: CardReplacementAPIFlowFragment
) : () -> Unit {
    override fun invoke() {
        // The elvis branch runs only when onComplete is null, because invoking the callback yields
        // Unit, which is never null.
        onComplete?.invoke() ?: fragment.navigateUpOrFinish(ViewIds.manage_card_fragment, false)
    }
}
