/*
 * Handles a tap on a landing list item according to its item type. An enabled add item shows
 * loading, fetches the available balance, routes to vault creation, the exit dialog or an error,
 * then hides loading. A vault item opens its detail, and a disabled add item shows the limit
 * dialog with maxItems. State changes go to the collector as reducers, and one-off events go
 * through the view model's uiStateChannel.
 */
package com.renmenia.vault.logic

import com.renmenia.core.data.remote.ApiResult
import com.renmenia.vault.presentation.landing.LandingEvent
import com.renmenia.vault.presentation.landing.VaultLandingIntent
import com.renmenia.vault.presentation.landing.VaultLandingItemUiModel
import com.renmenia.vault.presentation.landing.VaultLandingUiState
import kotlinx.coroutines.flow.FlowCollector

class VaultClickPartialUiFlow(
    private val input: VaultLandingIntent.VaultClick,
    private val viewModel: VaultLandingViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<suspend (VaultLandingUiState) -> VaultLandingUiState>) {
        when (input.uiModel.itemType) {
            VaultLandingItemUiModel.ItemType.ITEM_ADD_ENABLE -> {
                collector.emit(LandingLoadingOn::invoke)
                loadBalance(collector)
            }
            VaultLandingItemUiModel.ItemType.ITEM_VAULT -> {
                // If realItemUiModel or its vaultId is null, an empty id is sent.
                viewModel.uiStateChannel.send(LandingEvent.NavToVaultDetail(input.uiModel.realItemUiModel?.vaultId.orEmpty()))
            }
            VaultLandingItemUiModel.ItemType.ITEM_ADD_DISABLE -> {
                viewModel.uiStateChannel.send(LandingEvent.ShowVaultCreateLimitDialog(viewModel.maxItems))
            }
            else -> Unit
        }
    }

    private suspend fun loadBalance(collector: FlowCollector<suspend (VaultLandingUiState) -> VaultLandingUiState>) {
        val balanceRemote = viewModel.getAvailableBalanceUseCase.invoke()
        when (balanceRemote) {
            is ApiResult.Failure -> {
                viewModel.uiStateChannel.send(LandingEvent.ShowUnknownError)
            }
            else -> {
                // Null data and a false isPositive both show the exit dialog. Only true leads to
                // vault creation.
                if (balanceRemote.getData()?.isPositive != true) {
                    viewModel.uiStateChannel.send(LandingEvent.ShowExitDialog)
                } else {
                    viewModel.uiStateChannel.send(LandingEvent.NavToCreateVault)
                }
            }
        }
        // This emit follows every branch of the when above, so loading is turned off after a
        // failure, the exit dialog or navigation.
        collector.emit(LandingLoadingOff::invoke)
    }
}
