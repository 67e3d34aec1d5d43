package com.renmenia.vault.presentation.addvault

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits one EditVaultName per upstream string, in order. The upstream is collected again on each
 * collect call.
 */
class StringToEventFlow(private val upstream: Flow<String>) : Flow<VaultAddOrEditIntent.EditVaultName> {
    override suspend fun collect(collector: FlowCollector<VaultAddOrEditIntent.EditVaultName>) {
        upstream.collect { collector.emit(VaultAddOrEditIntent.EditVaultName(it)) }
    }
}
