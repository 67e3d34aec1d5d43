/*
 * Callback that passes the fragment to AndroidUtils.popBackStackOrFinish; ShowErrorDialog uses it
 * as its button action.
 */
package com.renmenia.scc.presentation.transactiondetails

import com.renmenia.core.extentions.AndroidUtils

internal class RefreshFragmentAction(val fragment: TransactionDetailsFragment) : () -> Unit {
    override fun invoke() {
        AndroidUtils.popBackStackOrFinish(fragment)
    }
}
