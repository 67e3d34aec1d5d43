/*
 * Shows an error-styled modal on the fragment's host activity with the detail dialog's title and
 * message strings. requireActivity throws if the fragment is not attached, so this may only be
 * invoked while it is attached.
 */
package com.renmenia.vault.presentation.detail

import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.greendotmobilesdk.StringRes

class ShowConfirmDialog(private val fragment: VaultDetailFragment) : () -> Unit {

    override fun invoke() {
        fragment.requireActivity().showModalResult(
            style = ModalStyle.ERROR,
            title = fragment.getString(StringRes.vault_detail_dialog_title),
            message = fragment.getString(StringRes.vault_detail_dialog_message)
        )
    }
}
