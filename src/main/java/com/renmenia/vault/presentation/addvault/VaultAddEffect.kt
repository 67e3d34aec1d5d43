/*
 * One-off effects for the add-or-edit vault screen: go to the goal page, go back or up, or prefill
 * the vault name and icon.
 */
package com.renmenia.vault.presentation.addvault

sealed class VaultAddEffect {
    data class NavToGoalPage(
        val vaultName: String,
        val selectIconKey: String
    ) : VaultAddEffect()

    object NavigateBack : VaultAddEffect()
    object NavigateUp : VaultAddEffect()

    data class SetInitVaultInfo(
        val vaultName: String,
        val vaultIconKey: String
    ): VaultAddEffect()
}
