/*
 * Holds one lock status change and, when invoked in a coroutine, passes the card id, lock flag and
 * reason straight to the view model's use case.
 */
package com.renmenia.managecard.presentation.dashboard

class UpdateCardLockCoroutine(
    private val viewModel: ManageCardDashboardViewModel,
    private val cardId: String,
    private val locked: Boolean,
    private val reason: String
) {
    suspend operator fun invoke() = viewModel.changeLockStatusUseCase
        .invoke(cardId, locked, reason)
}
