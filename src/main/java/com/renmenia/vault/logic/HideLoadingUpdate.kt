/*
 * Returns a copy of the enroll screen state with its loading indicator turned off.
 */
package com.renmenia.vault.logic

import com.renmenia.vault.presentation.enroll.VaultAboutUiState

class HideLoadingUpdate {
    fun invoke(state: VaultAboutUiState): VaultAboutUiState = state.copy(isShowLoading = false)
}
