/*
 * Emits one reducer, a TransferAmountMapper for the edited amount, which the collector applies to
 * the current transfer state.
 */
package com.renmenia.vault.logic

import com.renmenia.vault.presentation.transfer.VaultTransferUiState
import com.renmenia.vault.presentation.transfer.TransferUiEvent
import kotlinx.coroutines.flow.FlowCollector

class TransferPartialUiFlow(
    private val viewModel: VaultTransferViewModel,
    private val input: TransferUiEvent.EditAmount
) {
    suspend operator fun invoke(collector: FlowCollector<suspend (VaultTransferUiState) -> VaultTransferUiState>) {
        collector.emit(TransferAmountMapper(viewModel, input)::invoke)
    }
}
