/*
 * Finishes the change-email flow once the inherited two-factor check reports through
 * handleVerifyResult. On success it may save the new address locally, then shows a result modal
 * whose button pops back past the change-email destination. On failure it pops the same way with
 * no modal.
 */
package com.renmenia.personalinfo.presentation.changeemail.presentation.verify

import androidx.navigation.fragment.findNavController
import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.commonapi.domain.model.auth.response.LoginRecoveryType
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.featurecontrol.presentation.verify2facode.Verify2FACodeFragment
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds

class ChangeEmailVerifyFragment : Verify2FACodeFragment() {

    private val email by lazy { arguments?.getString("EMAIL_KEY") }
    private val rememberMeArgument by lazy { arguments?.getBoolean("REMEMBER_ME") }

    override fun handleVerifyResult(success: Boolean) {
        if (success) {
            // Compared with == true because the lazy value is null when the fragment has no
            // arguments; then nothing is saved.
            if (rememberMeArgument == true) {
                localStore.write("email_address", email)
                // The stored username is replaced with the email only when email is the configured
                // default recovery method.
                if (CommonApiConfig.defaultRecoveryMethod == LoginRecoveryType.LOGIN_RECOVERY_EMAIL) {
                    localStore.write("username", email)
                }
            }
            requireActivity().showModalResult(
                style = ModalStyle.ALTERNATE,
                title = getString(StringRes.changeEmailSuccessTitle),
                buttonText = getString(StringRes.successButtonText),
                pageViewEventName = "PersonalInfo_ChangeEmailSuccess"
            ) {
                findNavController().popBackStack(
                    ViewIds.changeEmailDestination,
                    inclusive = true
                )
            }
        } else {
            findNavController().popBackStack(
                ViewIds.changeEmailDestination,
                true
            )
        }
    }

}
