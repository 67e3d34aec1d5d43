/*
 * Asks the lock-status use case to lock or unlock the given card and returns its result.
 */
package com.renmenia.dda.presentation.checkingAccount

class UpdateCardLockCoroutine(
    private val viewModel: CheckingAccountViewModel,
    private val cardNumber: String,
    private val locked: Boolean
) {
    suspend operator fun invoke() =
        viewModel.changeLockStatusUseCase(cardNumber, locked, "")
}
