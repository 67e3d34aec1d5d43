/*
 * Runs when a modal closes. It hides progress, then runs the optional dismiss callback. If
 * showDismiss is set, it finishes the fragment with true only when the modal style is ALTERNATE.
 */
package com.renmenia.featurecontrol.presentation.updateaddress.editaddress

import com.renmenia.commonui.components.modal.ModalStyle

internal class ModalDismissAction(
    private val fragment: EditAddressFragment,
    private val onDismiss: (() -> Unit)?,
    private val showDismiss: Boolean,
    private val modalType: ModalStyle
) : () -> Unit {

    override fun invoke() {
        fragment.hideProgress()
        onDismiss?.invoke()
        if (showDismiss) {
            fragment.finishWithResult(modalType == ModalStyle.ALTERNATE)
        }
    }
}
