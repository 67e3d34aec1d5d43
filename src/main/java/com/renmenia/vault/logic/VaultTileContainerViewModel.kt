/*
 * Turns tile intents into a stream of container states and passes tile states on to the container.
 * Each intent read from actionChannel becomes a flow of reducers run by TileContainerUiFlow. scan
 * applies those reducers in order, starting from VaultTileContainerUiState's default state.
 * sendIntent hands each intent to TileIntentSender.
 */
package com.renmenia.vault.logic

import androidx.lifecycle.viewModelScope
import com.renmenia.commonapi.domain.repository.VaultRepository
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.vault.presentation.tile.VaultTileContainerUiState
import com.renmenia.vault.presentation.tile.VaultTileIntent
import com.renmenia.vault.presentation.tile.VaultTileState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.launch

/**
 * The dashboard's vault tile: each reload intent fetches the customer's vaults (TileContainerUiFlow),
 * showing the loading state meanwhile, and sends the tile to show (promo or active) to the container.
 */
class VaultTileContainerViewModel(
    val vaultsRepository: VaultRepository,
) : BaseViewModel() {
    /**
     * CONFLATED keeps only the newest unread intent, and flatMapLatest cancels the running reducer
     * flow when another intent arrives.
     */
    val actionChannel = Channel<VaultTileIntent>(Channel.CONFLATED)
    val eventChannel = Channel<VaultTileState>(Channel.BUFFERED)

    /**
     * receiveAsFlow hands each event to just one collector, even when several collect tileState.
     */
    val tileState: Flow<VaultTileState> = eventChannel.receiveAsFlow()

    val uiState: Flow<VaultTileContainerUiState> = actionChannel.receiveAsFlow()
        .flatMapLatest { flow<suspend (VaultTileContainerUiState) -> VaultTileContainerUiState> { TileContainerUiFlow(this@VaultTileContainerViewModel)(this) } }
        .scan(VaultTileContainerUiState()) { state, reducer -> reducer(state) }

    fun sendIntent(intent: VaultTileIntent) {
        viewModelScope.launch { TileIntentSender(this@VaultTileContainerViewModel, intent)() }
    }
}
