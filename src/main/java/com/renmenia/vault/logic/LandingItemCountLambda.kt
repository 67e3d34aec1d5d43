/*
 * Reloads the vaults and rebuilds the landing state from them. It then passes the number of vault
 * rows to the pending survey, if there is one, and returns the new state.
 */
package com.renmenia.vault.logic

import com.renmenia.vault.presentation.landing.VaultLandingItemUiModel
import com.renmenia.vault.presentation.landing.VaultLandingUiState

class LandingItemCountLambda(private val viewModel: VaultLandingViewModel) :
    suspend (VaultLandingUiState) -> VaultLandingUiState {
    override suspend operator fun invoke(s: VaultLandingUiState): VaultLandingUiState {
        val result = this.viewModel.vaultUseCase.getVaults()
        val newState = this.viewModel.buildUiState(s, result)

        // Only ITEM_VAULT rows are counted, and other item types in vaultList are skipped.
        val vaultCount = newState.vaultList.count { it.itemType == VaultLandingItemUiModel.ItemType.ITEM_VAULT }
        val p = this.viewModel.surveyManager.pending.value
        if (p != null) {
            p.dismissPending(vaultCount)
        }

        return newState
    }
}
