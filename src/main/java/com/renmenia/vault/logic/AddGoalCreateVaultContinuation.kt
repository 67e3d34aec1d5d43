package com.renmenia.vault.logic

class AddGoalCreateVaultContinuation(private val viewModel: VaultAddOrEditGoalViewModel) {
    suspend fun invokeSuspend(): Any? {
        // Runs submitVault with false and returns its result unchanged.
        return this.viewModel.submitVault(false)
    }
}
