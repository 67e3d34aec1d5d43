/*
 * Suspends on the view model's terms use case and returns its result unchanged.
 */
package com.renmenia.directdeposit.presentation.bump

internal class FetchAtomicTermUrlContinuation(
    private val viewModel: DirectDepositBumpViewModel,
) {
    suspend operator fun invoke() =
        viewModel.getTermsUseCase()
}
