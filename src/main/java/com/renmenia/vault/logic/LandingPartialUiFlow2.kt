package com.renmenia.vault.logic

import com.renmenia.core.data.remote.ApiResult
import com.renmenia.vault.presentation.landing.LandingEvent
import com.renmenia.vault.presentation.landing.LandingItem
import com.renmenia.vault.presentation.landing.LandingUiAction
import com.renmenia.vault.util.CoroutineFunctionAdapter
import kotlinx.coroutines.flow.FlowCollector

class LandingPartialUiFlow2(
    private val input: LandingUiAction.Item,
    private val viewModel: VaultLandingViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<CoroutineFunctionAdapter>) {
        // Only ITEM_ADD_ENABLE toggles loading; the other handled kinds send one event, and
        // remaining kinds do nothing.
        when (input.item.kind) {
            LandingItem.Kind.ITEM_ADD_ENABLE -> {
                collector.emit(CoroutineFunctionAdapter(LandingLoadingOn::invoke))
                loadBalance(collector)
            }
            LandingItem.Kind.ITEM_VAULT -> {
                // A vault item without a vault opens with an empty name.
                viewModel.uiStateChannel.send(LandingEvent.OpenVault(input.item.vault?.name.orEmpty()))
            }
            LandingItem.Kind.ITEM_ADD_DISABLE -> {
                viewModel.uiStateChannel.send(LandingEvent.ShowMaxItems(viewModel.maxItems))
            }
            else -> Unit
        }
    }

    private suspend fun loadBalance(collector: FlowCollector<CoroutineFunctionAdapter>) {
        val balanceRemote = viewModel.getAvailableBalanceUseCase.invoke()
        when (balanceRemote) {
            is ApiResult.Failure -> {
                viewModel.uiStateChannel.send(LandingEvent.BalanceError)
            }
            else -> {
                // Null data counts as no balance, the same as a balance that is not positive.
                if (balanceRemote.getData()?.isPositive() != true) {
                    viewModel.uiStateChannel.send(LandingEvent.NoBalance)
                } else {
                    viewModel.uiStateChannel.send(LandingEvent.HasBalance)
                }
            }
        }
        // Runs after both failure and success, closing the loading state that ITEM_ADD_ENABLE
        // opened.
        collector.emit(CoroutineFunctionAdapter(LandingLoadingOff::invoke))
    }
}
