/*
 * Error callback for the fee lookup: it ignores the message, hides progress, and shows a
 * confirmation modal that is given FragmentRefreshAction.
 */
package com.renmenia.debitcardtransfer.presentation

import com.renmenia.debitcardtransfer.util.showConfirmationModal

internal class ErrorHandler(private val fragment: DebitCardTransferLinkIntroductionFragment) :
    Function1<String, Unit> {
    override fun invoke(message: String) {
        fragment.hideProgress()
        fragment.showConfirmationModal(FragmentRefreshAction(fragment))
    }
}
