/*
 * Hides progress, then runs the optional callback, and only then, if dismissModal is set, finishes
 * the flow, passing true only for the ALTERNATE style.
 */
package com.renmenia.featurecontrol.presentation.updateaddress.verifyaddress

import com.renmenia.commonui.components.modal.ModalStyle

internal class ModalDismissAction(
    private val fragment: VerifyAddressFragment,
    private val callback: (() -> Unit)?,
    private val dismissModal: Boolean,
    private val modalType: ModalStyle,
) : Function0<kotlin.Unit> {
    override fun invoke() {
        fragment.hideProgress()
        callback?.invoke()
        if (dismissModal) fragment.finishFlow(modalType == ModalStyle.ALTERNATE)
    }
}
