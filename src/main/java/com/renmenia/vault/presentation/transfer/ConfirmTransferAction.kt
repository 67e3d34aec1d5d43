/*
 * Wraps fragment.confirmTransfer as a no-argument function object so it can be passed as a dialog
 * callback.
 */
package com.renmenia.vault.presentation.transfer

class ConfirmTransferAction(private val fragment: VaultTransferFragment) : () -> Unit {
    override fun invoke() {
        fragment.confirmTransfer()
    }
}
