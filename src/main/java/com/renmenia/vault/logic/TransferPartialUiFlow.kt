package com.renmenia.vault.logic

import com.renmenia.vault.presentation.transfer.TransferUiEvent
import com.renmenia.vault.util.CoroutineFunctionAdapter
import kotlinx.coroutines.flow.FlowCollector

class TransferPartialUiFlow(
    private val viewModel: VaultTransferViewModel,
    private val input: TransferUiEvent.EditAmount
) {
    /**
     * Emits one reducer per amount edit; enteredAmount changes only when it runs.
     */
    suspend operator fun invoke(collector: FlowCollector<CoroutineFunctionAdapter>) {
        collector.emit(CoroutineFunctionAdapter(TransferAmountMapper(viewModel, input)::invoke))
    }
}
