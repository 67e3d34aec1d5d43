/*
 * Runs the given callback when there is one, and otherwise pops the fragment's back stack or
 * finishes.
 */
package com.renmenia.commonui.presentation

import com.renmenia.core.extentions.AndroidUtils

class NullableCallbackAction(
    private val callback: (() -> Unit)?,
    private val fragment: BaseFragment
) : () -> Unit {
    override fun invoke() {
        callback?.invoke() ?: AndroidUtils.popBackStackOrFinish(fragment)
    }
}
