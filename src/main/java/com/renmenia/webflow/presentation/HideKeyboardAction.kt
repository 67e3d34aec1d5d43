/*
 * Adapts AndroidUtils.hideKeyboardFromFragment, called with the fragment and null, to a
 * no-argument function.
 */
package com.renmenia.webflow.presentation

import com.renmenia.core.extentions.AndroidUtils

class HideKeyboardAction(private val fragment: WebFlowFragment) : () -> Unit {
    override fun invoke() {
        AndroidUtils.hideKeyboardFromFragment(fragment, null)
    }
}
