/*
 * Screen state for the tile container: only whether the progress indicator is visible.
 */
package com.renmenia.vault.presentation.tile

data class VaultTileContainerUiState(
    val isShowLoading: Boolean = false
)
