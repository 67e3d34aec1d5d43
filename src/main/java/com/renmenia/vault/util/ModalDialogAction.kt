/*
 * Shows an error-styled modal when invoked, with the vault subtitle and description strings as
 * title and message, and runs onConfirm as the modal's primary callback. Nothing is shown when the
 * fragment has no activity.
 */
package com.renmenia.vault.util

import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.greendotmobilesdk.StringRes

class ModalDialogAction(private val fragment: BaseFragment, private val onConfirm: () -> Unit) :
    Function0<Unit> {
    override fun invoke() {
        val activity = fragment.activity
        if (activity != null) {
            activity.showModalResult(
                style = ModalStyle.ERROR,
                title = fragment.getString(StringRes.vault_modal_subtitle),
                message = fragment.getString(StringRes.vault_modal_description),
                primaryCallback = onConfirm
            )
        }
    }
}
