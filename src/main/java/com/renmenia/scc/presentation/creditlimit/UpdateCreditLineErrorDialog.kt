/*
 * Turns an update-credit-line error into a modal. Progress is hidden, then a dialog appears with
 * the update error title and one positive button. That button navigates up through
 * UpdateCreditLineNavigateBackAction.
 */
package com.renmenia.scc.presentation.creditlimit

import com.renmenia.commonui.components.modal.showModal
import com.renmenia.core.presentation.UiState
import com.renmenia.greendotmobilesdk.StringRes

internal class UpdateCreditLineErrorDialog(
    private val fragment: UpdateCreditLineFragment
) : (UiState.ErrorState) -> Unit {
    override fun invoke(error: UiState.ErrorState): Unit {
        fragment.hideProgress()
        // The ErrorState's contents are not read here; every error shows the same title and button
        // text.
        fragment.showModal(
            title = fragment.getString(StringRes.updateCreditLineErrorText),
            positiveButtonText = fragment.getString(StringRes.updateCreditLineErrorButtonText),
            positiveButtonCallback = UpdateCreditLineNavigateBackAction(fragment)
        )
    }
}
