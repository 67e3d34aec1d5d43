/*
 * Cancel action with the same body as NavigateUpOnBackAction, so both lead to the same
 * destination.
 */
package com.renmenia.scc.presentation.autopay

import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.greendotmobilesdk.ViewIds

class NavigateUpOnCancelAction(private val fragment: SCCAutoPayFragment) : () -> Unit {
    override fun invoke() {
        AndroidUtils.navigateUpOrFinish(fragment, ViewIds.autoPayReturnDestination, false)
    }
}
