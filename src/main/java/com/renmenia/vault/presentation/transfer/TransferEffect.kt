/*
 * One-shot effects for the transfer screen, each handled by TransferEffectCollector as navigation
 * or a modal dialog.
 */
package com.renmenia.vault.presentation.transfer

sealed class TransferEffect {
    object NavigateBack : TransferEffect()
    object ShowErrorDialog :
        TransferEffect()

    object ShowConfirmDialog : TransferEffect()

    /**
     * The three strings fill the success message's placeholders in this order.
     */
    data class ShowTransferSuccessDialog(
        val amount: String,
        val fromAccount: String,
        val toAccount: String
    ) : TransferEffect()
}
