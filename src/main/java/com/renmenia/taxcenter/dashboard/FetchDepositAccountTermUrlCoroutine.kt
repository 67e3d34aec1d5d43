package com.renmenia.taxcenter.dashboard

class FetchDepositAccountTermUrlCoroutine(private val viewModel: TaxCenterViewModel) {
    /**
     * Returns the whole terms result; no filtering by document type happens here.
     */
    suspend operator fun invoke() = viewModel.termsUseCase.fetchTerms()
}
