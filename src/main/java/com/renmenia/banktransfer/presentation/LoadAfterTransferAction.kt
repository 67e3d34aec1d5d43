package com.renmenia.banktransfer.presentation

/**
 * Callback that makes the fragment reload the page with the LoadAfterTransfer reason.
 */
class LoadAfterTransferAction(private val fragment: BankTransferMakeTransferFragment) : () -> Unit {
    override fun invoke() {
        fragment.dispatchLoad(BankTransferViewEvent.LoadPageEvent.LoadPageType.LoadAfterTransfer)
    }
}
