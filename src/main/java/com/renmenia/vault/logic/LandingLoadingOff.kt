/*
 * A reducer that returns the landing state with the loading indicator switched off.
 */
package com.renmenia.vault.logic

import com.renmenia.vault.presentation.landing.VaultLandingUiState

object LandingLoadingOff {
    suspend operator fun invoke(state: VaultLandingUiState): VaultLandingUiState {
        return state.copy(isShowLoading = false)
    }
}
