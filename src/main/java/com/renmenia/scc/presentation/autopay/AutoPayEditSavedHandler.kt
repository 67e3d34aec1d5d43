package com.renmenia.scc.presentation.autopay

import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.core.presentation.UiState
import com.renmenia.greendotmobilesdk.StringRes

internal class AutoPayEditSavedHandler(private val fragment: SCCAutoPayFragment) :
    (UiState.ErrorState) -> Unit {
    override fun invoke(error: UiState.ErrorState) {
        fragment.hideProgress()
        // A null edit flag counts as setup, so the setup error title is shown.
        val managing = fragment.viewModel.isEdit.value ?: false
        val message = if (managing) fragment.getString(StringRes.scc_autopay_edit_error_title) else fragment.getString(StringRes.scc_autopay_setup_error_title)
        // The modal is not stored on the fragment, and dismissing it triggers no further action.
        fragment.requireActivity().showModalResult(
            style = ModalStyle.ERROR,
            title = message,
            message = fragment.getString(StringRes.scc_autopay_error_message),
            buttonText = fragment.getString(StringRes.scc_dialog_primary_button),
            onDismiss = NoOpAction
        )
    }
}
