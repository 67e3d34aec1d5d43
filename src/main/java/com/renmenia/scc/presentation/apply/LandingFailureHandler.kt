/*
 * A failed terms request only hides progress and leaves documents unchanged, so the links stay
 * inert if no terms were loaded.
 */
package com.renmenia.scc.presentation.apply

import com.renmenia.core.presentation.UiState

internal class LandingFailureHandler(
    private val fragment: SCCLandingFragment
) : Function1<UiState.ErrorState, Unit> {
    override fun invoke(error: UiState.ErrorState) {
        fragment.hideProgress()
    }
}
