/*
 * Observer of SSO state that acts only on UiState.Error: it hides the progress indicator and shows
 * the SSO error modal, whose button runs FinishAction; any other value, null included, is ignored.
 */
package com.renmenia.greendotmobilesdk.features.sso.presentation

import com.renmenia.commonui.components.modal.showModal
import com.renmenia.core.presentation.UiState
import com.renmenia.greendotmobilesdk.R

class ErrorDialogHandler(private val fragment: SsoFragment) :
    Function1<Any?, Unit> {
    override fun invoke(request: Any?) {
        if (request is UiState.Error) {
            fragment.hideProgress()
            fragment.showModal(
                message = fragment.getString(R.string.sso_error_message),
                positiveButtonText = fragment.getString(R.string.sso_error_button),
                positiveButtonCallback = FinishAction(fragment),
            )
        }
    }
}
