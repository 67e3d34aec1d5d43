/*
 * Refreshes the transaction adapter only on the update-transaction-list event and ignores every
 * other UI update event.
 */
package com.renmenia.dda.presentation.checkingAccount

import com.renmenia.core.router.UiUpdateEvent

class UpdateTransactionListObserver(private val fragment: CheckingAccountFragment) :
    Function1<UiUpdateEvent, Unit> {
    override fun invoke(event: UiUpdateEvent) {
        if (event == UiUpdateEvent.UPDATE_TRANSACTION_LIST) fragment.adapter.refresh()
    }
}
