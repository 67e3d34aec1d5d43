/*
 * Back action that calls AndroidUtils.navigateUpOrFinish with the fragment and
 * ViewIds.autoPayReturnDestination.
 */
package com.renmenia.scc.presentation.autopay

import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.greendotmobilesdk.ViewIds

class NavigateUpOnBackAction(private val fragment: SCCAutoPayFragment) : () -> Unit {
    override fun invoke() {
        AndroidUtils.navigateUpOrFinish(fragment, ViewIds.autoPayReturnDestination, false)
    }
}
