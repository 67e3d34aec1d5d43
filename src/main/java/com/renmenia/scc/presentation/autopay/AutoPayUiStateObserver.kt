/*
 * Observer for auto-pay save results: each UiState goes to the fragment's handleUiState, along
 * with a save-error handler and an edit-saved handler newly built for the same fragment.
 */
package com.renmenia.scc.presentation.autopay

import com.renmenia.commonapi.domain.model.securedcreditcard.SccAutoPayResponse
import com.renmenia.core.presentation.UiState

class AutoPayUiStateObserver(
    private val fragment: SCCAutoPayFragment
) : Function1<UiState<SccAutoPayResponse>, Unit> {
    override fun invoke(state: UiState<SccAutoPayResponse>) {
        fragment.handleUiState(
            uiState = state,
            onErrorState = AutoPaySaveErrorHandler(fragment),
            onSuccess = AutoPayEditSavedHandler(fragment)
        )
    }
}
