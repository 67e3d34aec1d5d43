/*
 * Click handler for account list items that asks the make-transfer view model to select the tapped
 * account.
 */
package com.renmenia.banktransfer.presentation

import com.renmenia.banktransfer.model.BankTransferAccountItem

class ItemSelectAction(private val fragment: BankTransferMakeTransferFragment) : (Int, BankTransferAccountItem) -> Unit {
    override fun invoke(position: Int, item: BankTransferAccountItem) {
        with(item) {
            // Tapping the item that is already selected sends no event.
            if (isSelected) return
            fragment.viewModel.handleIntents(
                BankTransferViewEvent.SelectBankAccountEvent(
                    type,
                    id
                )
            )
        }
    }
}
