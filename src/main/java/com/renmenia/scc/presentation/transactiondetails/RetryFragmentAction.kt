/*
 * Button callback for the cancel-success dialog; like RefreshFragmentAction, it passes the
 * fragment to AndroidUtils.popBackStackOrFinish.
 */
package com.renmenia.scc.presentation.transactiondetails

import com.renmenia.core.extentions.AndroidUtils

internal class RetryFragmentAction(val fragment: TransactionDetailsFragment) : () -> Unit {
    override fun invoke() {
        AndroidUtils.popBackStackOrFinish(fragment)
    }
}
