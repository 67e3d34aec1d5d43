/*
 * Routes DDA account UI states through handleUiState. Success hides progress, and failure hides
 * progress and shows the retry dialog.
 */
package com.renmenia.scc.presentation.autopay

import com.renmenia.commonapi.domain.model.account.DdaAccountResponse
import com.renmenia.core.presentation.UiState

internal class AutoPaySecondaryEventHandler(private val fragment: SCCAutoPayFragment) :
    (UiState<DdaAccountResponse>) -> Unit {
    override fun invoke(event: UiState<DdaAccountResponse>) {
        fragment.handleUiState(event, onErrorState = AutoPayFailureHandler(fragment), onSuccess = AutoPayAccountHandler(fragment))
    }
}
