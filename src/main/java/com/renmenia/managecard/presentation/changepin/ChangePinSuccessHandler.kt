/*
 * Reacts to a successful PIN setup or change; the response itself is never read. It first posts a
 * fragment result carrying the fragment's pinArgument. It then shows an alternate-style modal
 * whose title depends on whether the operation is SETUP, and records a page view named by the same
 * branch. Finally it hides progress and sends an ATM PIN event marked attempted with result
 * "success".
 */
package com.renmenia.managecard.presentation.changepin

import androidx.core.os.bundleOf
import com.renmenia.commonapi.domain.model.paymentinstrument.ChangePINResponse
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.greendotmobilesdk.R
import com.renmenia.managecard.domain.model.PINOperation
import com.renmenia.managecard.event.AtmPINEvent

class ChangePinSuccessHandler(
    private val fragment: ChangePINFragment
) : Function1<ChangePINResponse, Unit> {
    override fun invoke(response: ChangePINResponse) {
        // The result is posted on parentFragmentManager, so only a listener registered there under
        // this key receives it.
        fragment.parentFragmentManager.setFragmentResult(
            "intent_key_set_pin",
            bundleOf("intent_key_show_card_info" to fragment.pinArgument)
        )
        fragment.showErrorDialog(
            title = if (fragment.changePinModel.pinOperation == PINOperation.SETUP) {
                fragment.getString(R.string.pin_created_title)
            } else {
                fragment.getString(R.string.pin_changed_title)
            },
            message = fragment.getString(R.string.pin_success_message),
            status = ModalStyle.ALTERNATE,
        )
        if (fragment.changePinModel.pinOperation == PINOperation.SETUP) {
            fragment.changePinViewModel.trackPageView("ManageCard_CreatePINSuccess")
        } else {
            fragment.changePinViewModel.trackPageView("ManageCard_ChangePinSuccess")
        }
        fragment.hideProgress()
        fragment.changePinViewModel.trackEvent(
            AtmPINEvent().apply {
                attempted = true
                results = "success"
            }
        )
    }
}
