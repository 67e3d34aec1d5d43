/*
 * Runs the view model's unread-count use case on that use case's own dispatcher and returns its
 * result.
 */
package com.renmenia.inbox.presentation

import kotlinx.coroutines.withContext

internal class InboxUnreadCountAction(val viewModel: InboxViewModel) {
    suspend operator fun invoke() = viewModel.getInboxUnreadCountUseCase.let { useCase ->
        withContext(useCase.dispatcher) {
            useCase()
        }
    }
}
