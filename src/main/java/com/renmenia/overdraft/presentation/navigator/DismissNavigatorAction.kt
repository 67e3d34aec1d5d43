/*
 * Callback that calls popBackStackOrFinish on the navigator fragment.
 */
package com.renmenia.overdraft.presentation.navigator

import com.renmenia.core.extentions.popBackStackOrFinish

class DismissNavigatorAction(private val fragment: OverdraftNavigatorFragment) : () -> Unit {
    override fun invoke() {
        fragment.popBackStackOrFinish()
    }
}
