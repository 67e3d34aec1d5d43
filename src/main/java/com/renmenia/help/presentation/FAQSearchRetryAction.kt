/*
 * Leaves the search screen through popBackStackOrFinish and does not repeat the search.
 */
package com.renmenia.help.presentation

import com.renmenia.core.extentions.popBackStackOrFinish

internal class FAQSearchRetryAction(
    private val fragment: FAQSearchFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.popBackStackOrFinish()
    }
}
