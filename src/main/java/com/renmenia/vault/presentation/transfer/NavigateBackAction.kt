/*
 * Wraps fragment.navigateBack as a no-argument function object so dialogs can take it as their
 * button callback.
 */
package com.renmenia.vault.presentation.transfer

class NavigateBackAction(private val fragment: VaultTransferFragment) : () -> Unit {
    override fun invoke() {
        fragment.navigateBack()
    }
}
