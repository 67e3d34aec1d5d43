/*
 * Events the add-or-edit vault screen sends to its view model; Init carries the edit flag and the
 * old vault id, icon and name, which are null when not supplied.
 */
package com.renmenia.vault.presentation.addvault

sealed class VaultAddEvent {
    data class Init(
        val isEditVault: Boolean,
        val oldVaultId: String?,
        val oldVaultIconKey: String?,
        val oldVaultName: String?,
    ) : VaultAddEvent()

    object Idle : VaultAddEvent()
    data class EditVaultName(val vaultNameRaw: String) : VaultAddEvent()

    data class InputVerifyRuleResultChange(
        val verifyResult: Boolean
    ) : VaultAddEvent()
    data class SelectVaultIcon(val selectIconKey: String) : VaultAddEvent()
}
