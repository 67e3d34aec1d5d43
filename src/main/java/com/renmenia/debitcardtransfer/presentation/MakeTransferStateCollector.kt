/*
 * Suspends while collecting uiState with collectLatest, so a newer state cancels a UiStateRenderer
 * call that is still running.
 */
package com.renmenia.debitcardtransfer.presentation

import kotlinx.coroutines.flow.collectLatest

internal class MakeTransferStateCollector(private val fragment: DebitCardTransferMakeTransferFragment) {
    suspend fun collect() {
        fragment.transferViewModel.uiState.collectLatest(UiStateRenderer(fragment))
    }
}
