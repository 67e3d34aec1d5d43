/*
 * Ends the change-phone two-factor step. A successful code check shows a success modal whose
 * button pops back past the change-phone destination. A failed check pops there directly without a
 * modal.
 */
package com.renmenia.personalinfo.presentation.changephone.presentation

import androidx.navigation.fragment.findNavController
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.featurecontrol.presentation.verify2facode.Verify2FACodeFragment
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds

class ChangePhoneVerify2FACodeFragment: Verify2FACodeFragment() {
    override fun handleVerifyResult(success: Boolean) {
        // Matches ChangePhoneFragment.showSuccessScreen, so both routes end on the same title,
        // button and page-view event.
        if (success) {
            requireActivity().showModalResult(
                style = ModalStyle.ALTERNATE,
                title = getString(StringRes.changePhoneSuccessTitle),
                buttonText = getString(StringRes.successButtonText),
                pageViewEventName = "PersonalInfo_ChangePhoneSuccess"
            ) {
                findNavController().popBackStack(
                    ViewIds.changePhoneDestination,
                    true
                )
            }
        } else {
            findNavController().popBackStack(
                ViewIds.changePhoneDestination,
                true
            )
        }
    }
}
