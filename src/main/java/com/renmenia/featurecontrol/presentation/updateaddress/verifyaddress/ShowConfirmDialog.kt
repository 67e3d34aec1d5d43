/*
 * Shows the verify-address modal with its title and message strings and the ALTERNATE style; when
 * it is done, NotifyUpdateAddressDone sends the UPDATE_ADDRESS route event and then runs the
 * callback.
 */
package com.renmenia.featurecontrol.presentation.updateaddress.verifyaddress

import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.greendotmobilesdk.StringRes

internal class ShowConfirmDialog(private val fragment: VerifyAddressFragment, private val callback: () -> Unit) : Function0<kotlin.Unit> {
    override fun invoke() {
        fragment.showModal(
            title = fragment.getString(StringRes.verify_address_modal_title),
            message = fragment.getString(StringRes.verify_address_modal_message),
            icon = ModalStyle.ALTERNATE,
            onDone = NotifyUpdateAddressDone(callback)
        )
    }
}
