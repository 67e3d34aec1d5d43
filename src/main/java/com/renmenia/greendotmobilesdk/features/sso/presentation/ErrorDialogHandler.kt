package com.renmenia.greendotmobilesdk.features.sso.presentation

import com.renmenia.commonui.components.modal.showModal
import com.renmenia.core.presentation.UiState
import com.renmenia.greendotmobilesdk.R

class ErrorDialogHandler(private val fragment: SsoFragment) :
    Function1<UiState?, Unit> {
    override fun invoke(request: UiState?) {
        // Null and non-error states do nothing; an error hides progress and shows a modal whose
        // button runs FinishAction.
        if (request is UiState.Error) {
            fragment.hideProgress()
            fragment.showModal(
                message = fragment.getString(R.string.sso_error_message),
                positiveTitle = fragment.getString(R.string.sso_error_button),
                positiveAction = FinishAction(fragment),
            )
        }
    }
}
