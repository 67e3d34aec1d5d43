/*
 * Adapts AndroidUtils.popBackStackOrFinish for the given fragment to a no-argument function
 * object.
 */
package com.renmenia.webflow.presentation

import com.renmenia.core.extentions.AndroidUtils

class ResetFragmentAction(private val fragment: WebFlowFragment) : Function0<Unit> {
    override fun invoke() {
        AndroidUtils.popBackStackOrFinish(fragment)
    }
}
