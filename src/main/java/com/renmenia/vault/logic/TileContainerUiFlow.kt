/*
 * Runs the savings tile container through one loading cycle. It emits a reducer that turns loading
 * on, then fetches the vault items from the repository. It sends a promo-tile or an active-tile
 * event on the view model's channel, then emits a reducer that turns loading off. The collector
 * applies each emitted reducer to the current state.
 */
package com.renmenia.vault.logic

import com.renmenia.core.data.CurrencyUtils
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.vault.presentation.tile.VaultActiveTileUiState
import com.renmenia.vault.presentation.tile.VaultPromoTileUiState
import com.renmenia.vault.presentation.tile.VaultTileContainerUiState
import com.renmenia.vault.presentation.tile.VaultTileState
import kotlinx.coroutines.flow.FlowCollector

class TileContainerUiFlow(
    private val viewModel: VaultTileContainerViewModel,
) {

    suspend operator fun invoke(
        flow: FlowCollector<suspend (VaultTileContainerUiState) -> VaultTileContainerUiState>,
    ) {
        flow.emit(TileVisibilityOn())

        // A Failure sends no tile event, and control falls through, so loading is still turned
        // off.
        when (val vaultApiResult = viewModel.vaultsRepository.getVaultItems()) {
            is ApiResult.Failure -> Unit
            is ApiResult.Success -> {
                val vaultResponse = vaultApiResult.value
                // A null or empty vault list selects the promo tile, and a missing APY, limit or
                // rate becomes an empty string.
                if (vaultResponse.vaults.isNullOrEmpty()) {
                    // The over-limit flag turns true once the attempts reach the threshold: a
                    // threshold of 3 with 3 attempts gives 0, which is true, while 2 attempts
                    // gives 1, which is false.
                    val vaultPromoTileUiState = VaultPromoTileUiState(
                        apyPercentage = vaultResponse.apy ?: "",
                        earnedSavingLimit = vaultResponse.maxInterestBalance
                            ?.let { CurrencyUtils.toMoney(it).formatAmount(true) } ?: "",
                        interestRate = vaultResponse.interestRate?.toString() ?: "",
                        isSsnVerifyOverLimit = vaultResponse.ssnMaximumAttemptThreshold - vaultResponse.ssnValidationAttempt <= 0,
                    )
                    viewModel.eventChannel.send(VaultTileState.ShowPromoTile(vaultPromoTileUiState))
                } else {
                    // If any vault is present, the active tile shows the total balance converted
                    // to money text.
                    val vaultActiveTileUiState = VaultActiveTileUiState(
                        totalSaving = CurrencyUtils.toMoney(vaultResponse.totalBalance).toString(),
                    )
                    viewModel.eventChannel.send(VaultTileState.ShowActiveTile(vaultActiveTileUiState))
                }
            }
        }

        flow.emit(TileVisibilityOff())
    }

    /**
     * These reducers hold no state, and each copy changes only isShowLoading.
     */
    private class TileVisibilityOn constructor() : suspend (VaultTileContainerUiState) -> VaultTileContainerUiState {
        override suspend operator fun invoke(state: VaultTileContainerUiState): VaultTileContainerUiState =
            state.copy(isShowLoading = true)
    }

    private class TileVisibilityOff constructor() : suspend (VaultTileContainerUiState) -> VaultTileContainerUiState {
        override suspend operator fun invoke(state: VaultTileContainerUiState): VaultTileContainerUiState =
            state.copy(isShowLoading = false)
    }
}
