/*
 * Observes the landing page's terms request and passes each UiState to the fragment's
 * handleUiState, with failure and success handlers bound to that fragment.
 */
package com.renmenia.scc.presentation.apply

import com.renmenia.commonapi.domain.model.docscenter.TermsResponse
import com.renmenia.core.presentation.UiState

class LandingStateHandler(
    private val fragment: SCCLandingFragment
) : Function1<UiState<TermsResponse>, Unit> {
    override fun invoke(state: UiState<TermsResponse>) {
        fragment.handleUiState(
            state,
            onErrorState = LandingFailureHandler(fragment),
            onSuccess = LandingDocumentsHandler(fragment)
        )
    }
}
