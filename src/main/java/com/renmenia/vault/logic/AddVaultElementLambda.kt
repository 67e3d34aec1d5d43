package com.renmenia.vault.logic

import com.renmenia.vault.presentation.addvault.VaultAddEvent
import com.renmenia.vault.presentation.addvault.VaultAddOrEditUiState

class AddVaultElementLambda(
    private val viewModel: VaultAddOrEditVaultViewModel,
    private val input: VaultAddEvent.EditVaultName,
) : suspend (VaultAddOrEditUiState) -> VaultAddOrEditUiState {
    override suspend operator fun invoke(it: VaultAddOrEditUiState): VaultAddOrEditUiState {
        // The name must be stored before canSubmit runs, so the button state reflects the latest
        // input.
        this.viewModel.name = this.input.vaultNameRaw
        return it.copy(
            buttonEnable = this.viewModel.canSubmit,
            isShowLoading = false,
        )
    }
}
