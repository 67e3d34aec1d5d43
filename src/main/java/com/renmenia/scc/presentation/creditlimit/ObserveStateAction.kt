package com.renmenia.scc.presentation.creditlimit

import com.renmenia.core.presentation.UiState

class ObserveStateAction(
    private val fragment: SetCreditLimitFragment,
) : (UiState<*>) -> Unit {
    override fun invoke(state: UiState<*>) {
        // onError only closes the dialog; the failure page is shown for the no-internet case.
        fragment.handleUiState(
            uiState = state,
            onErrorState = DismissBottomDialogAction(fragment),
            onErrorNoInternet = ShowFailurePageAction(fragment),
            onSuccess = SetCreditLimitConfirmDialog(fragment)
        )
    }
}
