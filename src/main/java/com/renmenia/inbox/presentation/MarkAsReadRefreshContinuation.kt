/*
 * Resubmits the paging data the fragment stored last to its list adapter.
 */
package com.renmenia.inbox.presentation

internal suspend fun markAsReadRefreshContinuation(fragment: InboxFragment) {
    val inboxPagingData = fragment.inboxMessagesPagingData
    fragment.adapter.submitData(inboxPagingData)
}
