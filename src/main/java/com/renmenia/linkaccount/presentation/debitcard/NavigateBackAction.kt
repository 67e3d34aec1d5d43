/*
 * Navigates up to ViewIds.returnDestination or finishes, like the success action but without
 * posting an event.
 */
package com.renmenia.linkaccount.presentation.debitcard

import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.greendotmobilesdk.ViewIds

internal class NavigateBackAction(
    private val fragment: LinkDebitCardDetailsFragment
) : () -> Unit {

    override fun invoke() {
        AndroidUtils.navigateUpOrFinish(fragment, ViewIds.returnDestination, false)
    }
}
