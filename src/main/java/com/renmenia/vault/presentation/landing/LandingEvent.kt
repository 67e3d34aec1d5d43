/*
 * One-shot commands that the landing screen's event collector turns into navigation, dialogs or
 * error handling. The data subclasses carry the value that each one needs.
 */
package com.renmenia.vault.presentation.landing

sealed class LandingEvent {
    object NavToCreateVault : LandingEvent()
    data class NavToVaultDetail(val vaultId: String) : LandingEvent()
    object ShowExitDialog : LandingEvent()
    object LandingEventRefresh : LandingEvent()
    object ShowUnknownError : LandingEvent()

    data class ShowVaultCreateLimitDialog(val maxLimitVault: Int) : LandingEvent()
}
