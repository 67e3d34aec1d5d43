/*
 * Builds a no-argument action that shows an icon modal on the edit-address fragment, using
 * hintText as the message and the ALTERNATE style.
 */
package com.renmenia.featurecontrol.presentation.updateaddress.editaddress

import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.greendotmobilesdk.StringRes

internal class ConfirmDialogAction(
    private val fragment: EditAddressFragment,
    private val onConfirm: (() -> Unit)?
) : () -> Unit {

    override fun invoke() {
        with(fragment) {
            // The optional confirm callback runs only when this modal is dismissed, through
            // UpdateAddressEventAction, after the address update event is sent.
            showIconModal(
                getString(StringRes.update_address_modal_title),
                null,
                message = hintText,
                buttonText = getString(StringRes.update_address_modal_button),
                icon = ModalStyle.ALTERNATE,
                onDismissAction = UpdateAddressEventAction(onConfirm)
            )
        }
    }
}
