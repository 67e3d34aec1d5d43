/*
 * Reducer that only sets isShowLoading to true and keeps every other field of the landing state.
 */
package com.renmenia.vault.logic

import com.renmenia.vault.presentation.landing.VaultLandingUiState

class LandingLoadingStateLambda : suspend (VaultLandingUiState) -> VaultLandingUiState {
    override suspend operator fun invoke(it: VaultLandingUiState) = it.copy(isShowLoading = true)
}
