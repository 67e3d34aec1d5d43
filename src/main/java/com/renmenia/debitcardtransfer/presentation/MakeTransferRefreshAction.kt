/*
 * Callback that calls popBackStackOrFinish on the make-transfer fragment whenever it is invoked.
 */
package com.renmenia.debitcardtransfer.presentation

import com.renmenia.core.extentions.popBackStackOrFinish

internal class MakeTransferRefreshAction(private val fragment: DebitCardTransferMakeTransferFragment) : () -> Unit {
    override fun invoke() {
        fragment.popBackStackOrFinish()
    }
}
