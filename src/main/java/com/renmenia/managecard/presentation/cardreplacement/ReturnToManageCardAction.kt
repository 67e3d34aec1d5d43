/*
 * Callback that calls navigateUpOrFinish toward the manage card destination with false, as
 * CallbackOrMessageAction does when given no callback.
 */
package com.renmenia.managecard.presentation.cardreplacement

import com.renmenia.core.extentions.navigateUpOrFinish
import com.renmenia.greendotmobilesdk.ViewIds

internal class ReturnToManageCardAction(private val fragment: CardReplacementAPIFlowFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.navigateUpOrFinish(ViewIds.manage_card_fragment, false)
    }
}
