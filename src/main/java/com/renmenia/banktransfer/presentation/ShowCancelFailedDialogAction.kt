/*
 * Callback that shows an error-styled modal when cancelling a transfer fails, using the message
 * string resource carried by the effect. The effect must be a ShowTransferCancelFailedDialog,
 * because invoke casts it directly. Nothing is shown when the fragment has no activity.
 */
package com.renmenia.banktransfer.presentation

import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.greendotmobilesdk.StringRes

class ShowCancelFailedDialogAction(
    private val fragment: BankTransferTransactionDetailFragment,
    private val effect: TransferDetailEffect,
) : () -> Unit {
    override fun invoke() {
        fragment.activity?.showModalResult(
            style = ModalStyle.ERROR,
            title = fragment.getString(StringRes.cancel_transfer_failed_title),
            message = fragment.getString((effect as TransferDetailEffect.ShowTransferCancelFailedDialog).message),
        )
    }
}
