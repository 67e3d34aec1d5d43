/*
 * Card-click callback: it ignores the position and sends ClickDebitCardToSelect with the clicked
 * item to the transfer view model's handleIntents.
 */
package com.renmenia.debitcardtransfer.presentation

import com.renmenia.debitcardtransfer.model.DebitCardUiItem

internal class OnCardClickReference(private val fragment: DebitCardTransferMakeTransferFragment) :
    Function2<Int, DebitCardUiItem, Unit> {
    override fun invoke(position: Int, item: DebitCardUiItem) {
        fragment.transferViewModel.handleIntents(DebitCardTransferEvent.ClickDebitCardToSelect(item))
    }
}
