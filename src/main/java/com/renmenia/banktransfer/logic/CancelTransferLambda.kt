package com.renmenia.banktransfer.logic

import kotlinx.coroutines.CoroutineScope

/**
 * Usable as a suspending lambda; the scope argument is not used by the call.
 */
internal class CancelTransferLambda(
    private val viewModel: BankTransferTransactionDetailViewModel,
) : suspend (CoroutineScope) -> Any? {

    // Cancels the selected transfer; a missing transaction falls back to an empty identifier.
    override suspend operator fun invoke(scope: CoroutineScope): Any? =
        viewModel.achRepository.deleteBankAccount(
            viewModel.selectedTransaction?.transferIdentifier ?: ""
        )

}
