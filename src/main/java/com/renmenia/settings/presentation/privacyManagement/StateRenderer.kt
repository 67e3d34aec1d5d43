/*
 * Renders the loaded-term state through handleUiState. Success sets the switch from the term's
 * acceptance, and errors show the generic error dialog.
 */
package com.renmenia.settings.presentation.privacyManagement

import com.renmenia.commonapi.domain.model.docscenter.Term
import com.renmenia.core.presentation.UiState

class StateRenderer(private val fragment: PrivacyManagementFragment) : (UiState<Term>) -> Unit {
    override fun invoke(state: UiState<Term>) {
        fragment.handleUiState(state, onErrorState = ErrorStateHandler(fragment), onSuccess = TermCheckedUpdater(fragment))
    }
}
