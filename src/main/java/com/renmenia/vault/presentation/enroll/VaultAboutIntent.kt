/*
 * User intents for the about screen; StartVault carries whether interest applies.
 */
package com.renmenia.vault.presentation.enroll

sealed class VaultAboutIntent {
    object Idle : VaultAboutIntent()
    data class StartVault(val hasInterest: Boolean) : VaultAboutIntent()
}
