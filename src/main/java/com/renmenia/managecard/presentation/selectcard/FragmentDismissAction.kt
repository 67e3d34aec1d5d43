/*
 * Leaves SelectCardFragment through popBackStackOrFinish, serving as the error dialog's dismiss
 * action.
 */
package com.renmenia.managecard.presentation.selectcard

import com.renmenia.core.extentions.popBackStackOrFinish

/**
 * Action to dismiss the fragment
 */
internal class FragmentDismissAction(
    private val fragment: SelectCardFragment
) : () -> Unit {
    override fun invoke() {
        fragment.popBackStackOrFinish()
    }
}
