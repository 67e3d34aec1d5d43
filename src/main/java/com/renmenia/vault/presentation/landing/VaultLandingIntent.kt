/*
 * User actions on the landing screen: refresh, the More button, and a tap on a list item.
 */
package com.renmenia.vault.presentation.landing

sealed class VaultLandingIntent {
    object Refresh : VaultLandingIntent()
    object MoreClick : VaultLandingIntent()

    data class VaultClick(val uiModel: VaultLandingItemUiModel) : VaultLandingIntent()
}
