/*
 * Forwards one tile intent to the tile container's action channel, suspending until the channel
 * accepts it.
 */
package com.renmenia.vault.logic

import com.renmenia.vault.presentation.tile.VaultTileIntent

class TileIntentSender(
    private val viewModel: VaultTileContainerViewModel,
    private val tile: VaultTileIntent,
) {
    suspend operator fun invoke() {
        viewModel.actionChannel.send(tile)
    }
}
