package com.renmenia.vault.logic

internal class AddGoalCreateVaultContinuation(private val viewModel: VaultAddOrEditGoalViewModel) {
    suspend fun invokeSuspend(): Any? {
        // Runs createVault with false and returns its result unchanged.
        return this.viewModel.createVault(false)
    }
}
