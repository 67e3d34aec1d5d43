/*
 * Builds a new transaction search event on each call, which the paging source uses for its lazily
 * created search event.
 */
package com.renmenia.scc.presentation.hub

import com.renmenia.scc.event.SCCTransactionSearchEvent

object SearchEventFactory: () -> SCCTransactionSearchEvent {
    override fun invoke(): SCCTransactionSearchEvent = SCCTransactionSearchEvent()
}
