/*
 * On a failed decrease, hides progress, lets the fragment's dialog callback act, then shows an
 * error modal whose button runs DecreaseCreditLimitNavigateUp.
 */
package com.renmenia.scc.presentation.creditlimit

import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.core.presentation.UiState
import com.renmenia.greendotmobilesdk.StringRes

class ShowCancelDialogAction(
    private val fragment: DecreaseCreditLimitFragment,
) : (UiState.ErrorState) -> Unit {
    override fun invoke(state: UiState.ErrorState) {
        fragment.hideProgress()
        // Runs before the modal opens; skipped when dialogCallback is null.
        fragment.dialogCallback?.onAction()
        // requireActivity throws IllegalStateException if the fragment is not attached.
        fragment.requireActivity().showModalResult(
            style = ModalStyle.ERROR,
            title = fragment.getString(StringRes.decreaseClFailTitle),
            message = fragment.getString(StringRes.decreaseClFailContent),
            buttonText = fragment.getString(StringRes.okButtonText),
            primaryCallback = DecreaseCreditLimitNavigateUp(fragment)
        )
    }
}
