/*
 * Refreshes the fragment's adapter when an UPDATE_TRANSACTION_LIST event arrives, and ignores
 * every other event.
 */
package com.renmenia.scc.presentation.transactions

import com.renmenia.core.router.UiUpdateEvent

class UpdateListObserver(private val fragment: TransactionSearchFragment
): (UiUpdateEvent) -> Unit {
    override fun invoke(event: UiUpdateEvent) {
        if (event == UiUpdateEvent.UPDATE_TRANSACTION_LIST) {
            fragment.adapter.refresh()
        }
    }
}
