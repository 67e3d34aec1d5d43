/*
 * Logs a back event and emits a reducer that enables the transfer button. It then sends an
 * error-dialog or navigate-back effect, chosen by the vault named by title, and finally emits a
 * reducer that disables the button.
 */
package com.renmenia.vault.logic

import com.renmenia.vault.presentation.transfer.VaultTransferUiState
import com.renmenia.vault.presentation.transfer.TransferEffect
import kotlinx.coroutines.flow.FlowCollector
import java.math.BigDecimal

class TransferPartialUiCollectorLambda(private val viewModel: VaultTransferViewModel) {
    suspend operator fun invoke(emit: FlowCollector<suspend (VaultTransferUiState) -> VaultTransferUiState>) {
        this.viewModel.logEvent("Vault_BackToVaults")

        emit.emit(TransferClearFlagLambda())

        val vaults = this.viewModel.vaultUseCase.getVaults()
        val v = vaults.data?.vaults?.firstOrNull { it.vaultName == this.viewModel.title }
        // A missing vault gives a goal of zero, which always leads to NavigateBack.
        val goal = v?.goalAmount ?: BigDecimal.ZERO
        val balance = v?.vaultBalance ?: BigDecimal.ZERO
        val available = this.viewModel.availableBalance ?: BigDecimal.ZERO

        // The dialog appears only when the balance meets a positive goal that exceeds available,
        // e.g. goal 100, balance 100, available 50.
        if (goal > BigDecimal.ZERO && available < goal && balance >= goal) {
            this.viewModel.effectChannel.send(TransferEffect.ShowErrorDialog)
        } else {
            this.viewModel.effectChannel.send(TransferEffect.NavigateBack)
        }

        emit.emit(TransferSetFlagLambda())
    }
}
