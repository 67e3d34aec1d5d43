/*
 * Adds an external card through the debit-card view model's repository, records the outcome on the
 * view model's shared reporting event, tracks that event and returns the raw ApiResult unchanged.
 */
package com.renmenia.linkaccount.presentation.debitcard

import com.renmenia.commonapi.domain.model.externalcards.AddExternalCardsResponse
import com.renmenia.commonapi.domain.model.externalcards.request.AddExternalCardsRequest
import com.renmenia.core.data.remote.ApiResult

class AddExternalCardsCoroutine(
    private val viewModel: LinkDebitCardDetailViewModel,
    private val request: AddExternalCardsRequest,
) {
    suspend operator fun invoke(): ApiResult<AddExternalCardsResponse> {

        val result = viewModel.externalCardsRepository.updateExternalCard(request)
        // The same reportingEvent object is reused on every call. A failure writes only results
        // and code, and a success writes only cardType and results, so fields written by an
        // earlier attempt remain unless overwritten.
        val report = viewModel.reportingEvent
        when (result) {
            is ApiResult.Failure -> {
                report.results = "failed"
                // Becomes null when the error carries no first error.
                report.code = result.error.firstError?.code
            }

            is ApiResult.Success -> {
                report.cardType = result.value.network
                report.results = "success"
            }
        }
        viewModel.trackEvent(report)

        // The outcome is reported above and the raw result is handed back to the caller
        return result
    }
}
