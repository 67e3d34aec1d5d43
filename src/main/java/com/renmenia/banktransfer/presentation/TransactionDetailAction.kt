/*
 * Function object that, when invoked, calls popBackStackOrFinish on the transaction-detail
 * fragment it holds.
 */
package com.renmenia.banktransfer.presentation

import com.renmenia.core.extentions.popBackStackOrFinish

class TransactionDetailAction(private val fragment: BankTransferTransactionDetailFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.popBackStackOrFinish()
    }
}
