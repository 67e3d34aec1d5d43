/*
 * Observes the terms request and hands each state to the fragment's handleUiState with two
 * callbacks: on error it hides progress and shows the default generic error dialog, and on success
 * it hides progress and stores the response's terms in the fragment.
 */
package com.renmenia.scc.presentation.apply

import com.renmenia.commonapi.domain.model.docscenter.TermsResponse
import com.renmenia.core.presentation.UiState

class SCCApplyStateObserver(val fragment: SCCApplyFragment) : (UiState<TermsResponse>) -> Unit {
    override fun invoke(uiState: UiState<TermsResponse>) {
        fragment.handleUiState(
            uiState,
            onErrorState = {
                with(fragment) {
                    hideProgress()
                    showGenericErrorDialogDefault()
                }
            },
            onSuccess = { termsResponse ->
                with(fragment) {
                    hideProgress()
                    // Replaces any list held before with this response's terms.
                    documents = termsResponse.terms
                }
            }
        )
    }
}
