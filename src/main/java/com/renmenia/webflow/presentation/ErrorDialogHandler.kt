/*
 * Turns an error state into a dialog. Progress is hidden first, then code 1038 gets a modal whose
 * positive button disables biometrics. Every other error gets a generic dialog whose retry reloads
 * the page.
 */
package com.renmenia.webflow.presentation

import com.renmenia.commonui.components.modal.showModal
import com.renmenia.core.presentation.UiState
import com.renmenia.greendotmobilesdk.R

class ErrorDialogHandler(private val fragment: WebFlowFragment) : (UiState.ErrorState) -> Unit {

    override fun invoke(error: UiState.ErrorState) {
        fragment.hideProgress()
        when {
            // Error code 1038 gets a dedicated dialog
            error.containsErrorCode(1038) -> {
                // Only the positive button has a callback; the middle button is given text alone.
                fragment.showModal(
                    message = fragment.getString(R.string.webflow_error_1038_message),
                    positiveButtonText = fragment.getString(R.string.webflow_error_1038_positive),
                    middleButtonText = fragment.getString(
                        R.string.webflow_error_1038_neutral
                    ),
                    positiveButtonCallback = { fragment.onUserSelectedDisableBiometrics() }
                )
            }

            else -> fragment.showGenericErrorDialog { fragment.reload() }
        }
    }
}
