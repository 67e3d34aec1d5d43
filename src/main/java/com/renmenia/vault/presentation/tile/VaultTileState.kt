/*
 * Which tile the container should show, each case carrying that tile's UI state.
 */
package com.renmenia.vault.presentation.tile

sealed class VaultTileState {
    data class ShowPromoTile(val state: VaultPromoTileUiState) : VaultTileState()
    data class ShowActiveTile(val state: VaultActiveTileUiState) : VaultTileState()
}
