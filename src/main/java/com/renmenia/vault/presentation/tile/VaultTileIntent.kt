/*
 * Intents the container fragment sends to its view model; only a reload exists.
 */
package com.renmenia.vault.presentation.tile

sealed class VaultTileIntent {
    object ReloadIntent : VaultTileIntent()
}
