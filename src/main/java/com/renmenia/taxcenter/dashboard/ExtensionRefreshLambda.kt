/*
 * Callable that hands the fragment to AndroidUtils.popBackStackOrFinish each time it is invoked.
 */
package com.renmenia.taxcenter.dashboard

import com.renmenia.core.extentions.AndroidUtils

class ExtensionRefreshLambda(private val fragment: TaxCenterBasicFragment) : () -> Unit {
    override fun invoke() {
        AndroidUtils.popBackStackOrFinish(fragment)
    }
}
