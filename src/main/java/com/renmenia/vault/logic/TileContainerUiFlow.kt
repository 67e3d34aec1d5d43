package com.renmenia.vault.logic

import com.renmenia.core.data.CurrencyUtils
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.vault.presentation.tile.VaultActiveTileUiState
import com.renmenia.vault.presentation.tile.VaultPromoTileUiState
import com.renmenia.vault.presentation.tile.VaultTileContainerUiState
import com.renmenia.vault.presentation.tile.VaultTileState
import com.renmenia.vault.util.CoroutineFunctionAdapter
import kotlinx.coroutines.flow.FlowCollector

internal class TileContainerUiFlow(
    private val viewModel: VaultTileContainerViewModel,
) {

    suspend operator fun invoke(
        flow: FlowCollector<CoroutineFunctionAdapter<VaultTileContainerUiState>>,
    ) {
        // Loading is switched on before the fetch and off afterwards, on failure as well as
        // success.
        flow.emit(CoroutineFunctionAdapter(TileVisibilityOn()))

        when (val vaultApiResult = viewModel.vaultsRepository.getVaultItems()) {
            is ApiResult.Failure -> Unit
            is ApiResult.Success -> {
                val vaultResponse = vaultApiResult.value
                // A null or empty vault list shows the promo tile; any vault shows the active
                // tile.
                if (vaultResponse.vaults.isNullOrEmpty()) {
                    // Missing apy, balance or rate become empty strings. isDeactivated is set once
                    // attempts reach the threshold, e.g. threshold 3 and attempts 3 give 0, so the
                    // tile is deactivated.
                    val vaultPromoTileUiState = VaultPromoTileUiState(
                        apy = vaultResponse.apy ?: "",
                        totalBalance = vaultResponse.maxInterestBalance
                            ?.let { CurrencyUtils.toMoney(it).formatAmount(true) } ?: "",
                        interestRate = vaultResponse.interestRate?.toString() ?: "",
                        isDeactivated = vaultResponse.ssnMaximumAttemptThreshold - vaultResponse.ssnValidationAttempt <= 0,
                    )
                    viewModel.eventChannel.send(VaultTileState.PromoTileShown(vaultPromoTileUiState))
                } else {
                    val vaultActiveTileUiState = VaultActiveTileUiState(
                        totalBalance = CurrencyUtils.toMoney(vaultResponse.totalBalance).toString(),
                    )
                    viewModel.eventChannel.send(VaultTileState.ActiveTileShown(vaultActiveTileUiState))
                }
            }
        }

        flow.emit(CoroutineFunctionAdapter(TileVisibilityOff()))
    }

    private class TileVisibilityOn constructor() : suspend (VaultTileContainerUiState) -> VaultTileContainerUiState {
        override suspend operator fun invoke(state: VaultTileContainerUiState): VaultTileContainerUiState =
            state.copy(isShowLoading = true)
    }

    private class TileVisibilityOff constructor() : suspend (VaultTileContainerUiState) -> VaultTileContainerUiState {
        override suspend operator fun invoke(state: VaultTileContainerUiState): VaultTileContainerUiState =
            state.copy(isShowLoading = false)
    }
}
