package com.renmenia.scc.presentation.autopay

import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.core.presentation.UiState
import com.renmenia.greendotmobilesdk.StringRes

class AutoPayErrorHandler(
    private val fragment: SCCAutoPayFragment
) : Function1<UiState.ErrorState, Unit> {

    /**
     * The error state's content is never shown. Every failure gets the same generic title, message
     * and button.
     */
    override fun invoke(state: UiState.ErrorState) {
        fragment.hideProgress()
        fragment.requireActivity().showModalResult(
            style = ModalStyle.ERROR,
            title = fragment.getString(StringRes.error_title),
            description = fragment.getString(StringRes.error_message),
            btnPrimaryText = fragment.getString(StringRes.error_button),
            onButtonPrimaryClick = NoOpAction
        )
    }
}
