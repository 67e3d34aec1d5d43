/*
 * A reducer that returns the landing state with the loading indicator switched on.
 */
package com.renmenia.vault.logic

import com.renmenia.vault.presentation.landing.VaultLandingUiState

object LandingLoadingOn {
    suspend operator fun invoke(state: VaultLandingUiState): VaultLandingUiState {
        return state.copy(isShowLoading = true)
    }
}
