/*
 * Maps each string from the upstream flow into an EditVaultName event in the same order. Every
 * collection collects upstream anew.
 */
package com.renmenia.vault.presentation.addvault

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringToEventFlow(private val upstream: Flow<String>) : Flow<VaultAddEvent.EditVaultName> {
    override suspend fun collect(collector: FlowCollector<VaultAddEvent.EditVaultName>) {
        upstream.collect { collector.emit(VaultAddEvent.EditVaultName(it)) }
    }
}
