package com.renmenia.vault.logic

import com.renmenia.vault.presentation.addvault.VaultAddEvent
import com.renmenia.vault.util.CoroutineFunctionAdapter
import kotlinx.coroutines.flow.FlowCollector

internal class AddVaultPartialUiCollectorLambda(
    private val viewModel: VaultAddOrEditVaultViewModel,
    private val input: VaultAddEvent.EditVaultName,
) {
    /**
     * Emits one reducer; the name is only updated when that reducer runs.
     */
    suspend operator fun invoke(emit: FlowCollector<Any?>) {
        emit.emit(CoroutineFunctionAdapter(AddVaultElementLambda(this.viewModel, this.input)))
    }
}
