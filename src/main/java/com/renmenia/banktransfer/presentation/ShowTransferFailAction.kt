/*
 * Shows an error-style result modal on the fragment's activity, built from the title and message
 * resources of a ShowTransferFailDialog effect.
 */
package com.renmenia.banktransfer.presentation

import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult

class ShowTransferFailAction(private val fragment: BankTransferMakeTransferFragment, private val event: BankTransferEffect) : () -> Unit {
    override fun invoke() {
        // Passing any other effect type makes this cast throw.
        val failEffect = event as BankTransferEffect.ShowTransferFailDialog
        // Null messageArgs become no format arguments, and nothing is shown when the fragment has
        // no activity.
        fragment.activity?.showModalResult(
            ModalStyle.ERROR,
            title = fragment.getString(failEffect.titleRes),
            message = fragment.getString(failEffect.messageRes, *((failEffect.messageArgs ?: emptyList()).toTypedArray()) ),
        )
    }
}
