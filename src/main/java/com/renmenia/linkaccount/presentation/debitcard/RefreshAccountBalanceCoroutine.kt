/*
 * Refreshes the available balance by running the view model's balance use case once; callers
 * launch it inside a coroutine.
 */
package com.renmenia.linkaccount.presentation.debitcard

class RefreshAccountBalanceCoroutine(
    private val viewModel: LinkDebitCardDetailViewModel,
) {
    suspend operator fun invoke() {
        viewModel.getAvailableBalanceUseCase.invoke()
    }
}
