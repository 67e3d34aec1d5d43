/*
 * Callback that reloads the transaction by sending Init again with the fragment's arguments; it
 * does nothing when they are absent.
 */
package com.renmenia.banktransfer.presentation

class ReloadTransactionAction(private val fragment: BankTransferTransactionDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.transactionArgs?.let { fragment.viewModel.handleIntents(TransferDetailEvent.Init(it)) }
    }
}
