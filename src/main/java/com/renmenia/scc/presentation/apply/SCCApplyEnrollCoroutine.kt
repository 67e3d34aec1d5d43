/*
 * Wraps one card-application submission: invoking it suspends on the view model's
 * sccRepository.submitCardApplication with the stored request and returns that result unchanged.
 */
package com.renmenia.scc.presentation.apply

import com.renmenia.commonapi.domain.model.securedcreditcard.CreditCardRequest

class SCCApplyEnrollCoroutine(
    val viewModel: SCCApplyViewModel,
    val request: CreditCardRequest
) {
    suspend operator fun invoke() = viewModel.sccRepository.submitCardApplication(request)
}
