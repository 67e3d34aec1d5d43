/*
 * Shows an error-styled modal asking the user to confirm the transfer, with ConfirmTransferAction
 * as its primary callback, so confirmTransfer runs only when the user accepts.
 */
package com.renmenia.vault.presentation.transfer

import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.greendotmobilesdk.StringRes

class ShowConfirmDialogAction(private val fragment: VaultTransferFragment) : () -> Unit {
    override fun invoke() {
        // requireActivity throws if the fragment is not attached, so this must run while the
        // fragment is attached.
        fragment.requireActivity().showModalResult(
            style = ModalStyle.ERROR,
            title = fragment.getString(StringRes.confirmDialogTitle),
            message = fragment.getString(StringRes.confirmDialogMessage),
            primaryCallback = ConfirmTransferAction(fragment)
        )
    }
}
