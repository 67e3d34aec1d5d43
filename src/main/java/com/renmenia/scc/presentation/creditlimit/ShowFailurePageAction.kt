/*
 * On a set-limit error, hides progress, calls the open dialog's onAction, and shows an error
 * dialog with fixed failure text.
 */
package com.renmenia.scc.presentation.creditlimit

import com.renmenia.core.presentation.UiState
import com.renmenia.greendotmobilesdk.StringRes

class ShowFailurePageAction(
    private val fragment: SetCreditLimitFragment,
) : (UiState.ErrorState) -> Unit {
    override fun invoke(state: UiState.ErrorState) {
        fragment.hideProgress()
        fragment.dialog?.onAction()
        // The error state is unused, so every failure shows the same title and content.
        val title = fragment.getString(StringRes.setClFailPageTitle)
        val msg = fragment.getString(StringRes.setClFailPageContent)
        fragment.showErrorDialog(
            title = title,
            body = msg
        )
    }
}
