/*
 * Shows progress, then requests fee info; the outcome goes to FeeTextUpdater or ErrorHandler, and
 * both hide progress again.
 */
package com.renmenia.debitcardtransfer.presentation

internal class InitDataCollector(private val fragment: DebitCardTransferLinkIntroductionFragment) {
    suspend fun collect() {
        fragment.showProgress()
        fragment.viewModel.getDebitCardTransferFeeInfo(
            FeeTextUpdater(fragment),
            ErrorHandler(fragment)
        )
    }
}
