/*
 * Collects the paged inbox stream, stores each PagingData on the fragment for later resubmission,
 * then submits it. collectLatest cancels an unfinished submit when newer data arrives.
 */
package com.renmenia.inbox.presentation

import kotlinx.coroutines.flow.collectLatest

internal suspend fun observeInboxListContinuation(fragment: InboxFragment) {
    fragment.viewModel.inboxMessages.collectLatest { inboxPagingData ->
        fragment.inboxMessagesPagingData = inboxPagingData
        fragment.adapter.submitData(inboxPagingData)
    }
}
