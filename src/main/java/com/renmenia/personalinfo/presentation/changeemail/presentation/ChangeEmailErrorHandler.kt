/*
 * Handles a failed change-email request. It logs the failure with the server message and stops the
 * progress indicator. For certain error codes it marks the email field with an inline error and
 * disables the submit button. Any other error opens an error modal whose action leaves the screen.
 */
package com.renmenia.personalinfo.presentation.changeemail.presentation

import androidx.navigation.fragment.findNavController
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.core.presentation.UiState
import com.renmenia.greendotmobilesdk.StringRes

class ChangeEmailErrorHandler(
    private val fragment: ChangeEmailFragment
) : (UiState.ErrorState) -> Unit {

    override fun invoke(error: UiState.ErrorState) {
        fragment.viewModel.logEvent("ChangeEmail", eventValue = "failed", objectId = error.errorResponse.message)
        // Runs before the branch so that the progress indicator stops in every case.
        fragment.hideProgress()
        when {
            // These codes get the invalid-email message inline and a disabled submit button.
            // EmailTextWatcher enables the button again on the next edit if its checks pass.
            error.containsErrorCode(50080, 50081, 50018) -> {
                fragment.binding.emailField.setErrorWithBorder(fragment.getString(StringRes.change_email_invalid_error))
                fragment.binding.button.isEnabled = false
            }

            // This code is handled the same way, but with the not-allowed message.
            error.containsErrorCode(50082) -> {
                fragment.binding.emailField.setErrorWithBorder(fragment.getString(StringRes.change_email_not_allowed_error))
                fragment.binding.button.isEnabled = false
            }

            else -> {
                // Status that selects the title and message of the result modal
                val status = GeneralErrorStyleProvider.ErrorMessage.MFA_CHANGE_EMAIL_TEMPORARILY_UNAVAILABLE
                fragment.requireActivity().showModalResult(
                    style = ModalStyle.ERROR,
                    title = fragment.getString(
                        when (status) {
                            // This when has no else, so Kotlin requires it to cover every
                            // ErrorMessage value, and a new value needs a title here and a message
                            // below. With the status fixed above, the title comes from
                            // change_email_unavailable_title.
                            GeneralErrorStyleProvider.ErrorMessage.GENERIC_ERROR -> StringRes.generic_error_title
                            GeneralErrorStyleProvider.ErrorMessage.MFA_INVALID_ORTP -> StringRes.mfa_invalid_ortp_title
                            GeneralErrorStyleProvider.ErrorMessage.MFA_CHANGE_EMAIL_TEMPORARILY_UNAVAILABLE -> StringRes.change_email_unavailable_title
                        }
                    ),
                    message = when (status) {
                        GeneralErrorStyleProvider.ErrorMessage.GENERIC_ERROR -> null
                        GeneralErrorStyleProvider.ErrorMessage.MFA_INVALID_ORTP -> fragment.getString(StringRes.mfa_invalid_ortp_message)
                        GeneralErrorStyleProvider.ErrorMessage.MFA_CHANGE_EMAIL_TEMPORARILY_UNAVAILABLE -> fragment.getString(StringRes.change_email_unavailable_message)
                    },
                    buttonText = fragment.getString(StringRes.gd_sdk_commonui_done),
                ) {
                    // This is the modal's action callback, and it pops the back stack.
                    fragment.findNavController().popBackStack()
                }
            }
        }
    }
}
