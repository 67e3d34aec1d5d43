/*
 * Provides two error callbacks for autopay requests. AutoPayErrorHandler hides progress and shows
 * the fragment's retry dialog. AutoPayCancelErrorHandler hides progress and shows a generic error
 * modal whose single button runs NoOpAction.
 */
package com.renmenia.scc.presentation.autopay

import com.renmenia.core.presentation.UiState
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.greendotmobilesdk.StringRes

internal class AutoPayErrorHandler(private val fragment: SCCAutoPayFragment) :
    (UiState.ErrorState) -> Unit {
    override fun invoke(it: UiState.ErrorState) {
        fragment.hideProgress()
        fragment.showRetryDialog()
    }
}

class AutoPayCancelErrorHandler(
    private val fragment: SCCAutoPayFragment
) : Function1<UiState.ErrorState, Unit> {

    override fun invoke(state: UiState.ErrorState) {
        fragment.hideProgress()
        // This modal is not stored in the fragment's modalDialog, unlike the source-unavailable
        // dialog.
        fragment.requireActivity().showModalResult(
            style = ModalStyle.ERROR,
            title = fragment.getString(StringRes.error_title),
            message = fragment.getString(StringRes.error_message),
            buttonText = fragment.getString(StringRes.error_button),
            primaryCallback = NoOpAction
        )
    }
}
