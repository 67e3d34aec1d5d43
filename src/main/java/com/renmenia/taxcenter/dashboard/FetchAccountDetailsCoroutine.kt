package com.renmenia.taxcenter.dashboard

class FetchAccountDetailsCoroutine(private val viewModel: TaxCenterViewModel) {
    /**
     * Must be called from a coroutine; the use case result is returned unchanged.
     */
    suspend operator fun invoke() = viewModel.accountDetailsUseCase.getAccountDetails()
}
