/*
 * Connects the view model's effects flow to the effect handler; invoking it suspends until that
 * flow completes or the calling coroutine is cancelled.
 */
package com.renmenia.debitcardtransfer.presentation

class MakeTransferInitCollector(private val fragment: DebitCardTransferMakeTransferFragment) {
    suspend operator fun invoke() {
        fragment.transferViewModel.effects.collect(MakeTransferEventCollector(fragment))
    }
}
