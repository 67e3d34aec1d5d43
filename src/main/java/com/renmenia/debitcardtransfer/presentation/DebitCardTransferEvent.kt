/*
 * Inputs the debit card transfer screen sends to its logic: amount edits, page loads, the continue
 * tap and card picks.
 */
package com.renmenia.debitcardtransfer.presentation

import com.renmenia.core.data.Money
import com.renmenia.debitcardtransfer.model.DebitCardUiItem

sealed class DebitCardTransferEvent {
    data class EditAmount(val amount: Money): DebitCardTransferEvent()

    /**
     * The type separates a first load from reloads after a card is linked or deleted.
     */
    data class LoadPage(val type: LoadPageType): DebitCardTransferEvent(){
        enum class LoadPageType{
            InitLoad,
            LoadAfterLinkDebitCard,
            LoadAfterDeleteDebitCard
        }
    }

    object ContinueClick: DebitCardTransferEvent()

    data class ClickDebitCardToSelect(val uiItem: DebitCardUiItem): DebitCardTransferEvent()
}
