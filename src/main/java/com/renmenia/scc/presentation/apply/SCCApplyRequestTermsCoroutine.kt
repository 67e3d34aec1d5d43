/*
 * Suspends on the view model's accountRepository.fetchProfileSettings() and returns its result;
 * requestTerms casts that result to ApiResult<TermsResponse>.
 */
package com.renmenia.scc.presentation.apply

class SCCApplyRequestTermsCoroutine(
    val viewModel: SCCApplyViewModel
) {
    suspend operator fun invoke() = viewModel.accountRepository.fetchProfileSettings()
}
