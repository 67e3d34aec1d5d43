/*
 * Suspending wrapper that calls the view model's lock-status use case with the card id, lock flag
 * and reason, and returns its result.
 */
package com.renmenia.scc.presentation.hub

internal class UpdateCardLockCoroutine(
    val viewModel: SCCHubViewModel,
    val cardId: String,
    val lockStatus: Boolean,
    val reason: String
) {
    suspend fun update(): Any? {
        return viewModel.changeLockStatusUseCase(cardId, lockStatus, reason)
    }
}
