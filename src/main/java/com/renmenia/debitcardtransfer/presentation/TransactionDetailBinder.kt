/*
 * Renders loaded transaction detail data into the detail fragment by hiding the progress
 * indicator, setting the subtitle and filling the list.
 */
package com.renmenia.debitcardtransfer.presentation

import com.renmenia.debitcardtransfer.logic.DebitCardTransferTransactionDetailViewModel.DebitCardTransferDetailUiData

class TransactionDetailBinder(private val fragment: DebitCardTransferTransactionDetailFragment) :
    (DebitCardTransferDetailUiData) -> Unit {
    override fun invoke(uiData: DebitCardTransferDetailUiData) {
        fragment.hideProgress()
        fragment.binding.setSubtitle(uiData.descriptionText)
        // Nothing is listed when the fragment has no adapter yet.
        fragment.adapter?.setItems(uiData.items)
    }
}
