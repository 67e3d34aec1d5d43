/*
 * Error-state callback that shows the generic error dialog and hides progress. The dialog's action
 * leaves the screen via DismissNavigatorAction.
 */
package com.renmenia.overdraft.presentation.navigator

import com.renmenia.core.presentation.UiState

class NavigatorEventHandler(private val fragment: OverdraftNavigatorFragment) :
    (UiState.ErrorState) -> Unit {
    override fun invoke(it: UiState.ErrorState) {
        fragment.run {
            showGenericErrorDialog(DismissNavigatorAction(fragment))
            hideProgress()
        }

    }
}
