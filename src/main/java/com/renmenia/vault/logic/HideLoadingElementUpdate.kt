/*
 * Returns a copy of the verify-information state with the loading indicator turned off.
 */
package com.renmenia.vault.logic

import com.renmenia.vault.presentation.enroll.VaultVerifyInformationUiState

class HideLoadingElementUpdate {
    suspend operator fun invoke(state: VaultVerifyInformationUiState): VaultVerifyInformationUiState =
        state.copy(isShowLoading = false)
}
