package com.renmenia.linkaccount.presentation.debitcard

import com.renmenia.commonapi.domain.model.externalcards.AddExternalCardsResponse
import com.renmenia.commonapi.domain.model.externalcards.request.AddExternalCardsRequest
import com.renmenia.core.data.remote.ApiResult

class AddExternalCardsCoroutine(
    private val viewModel: LinkDebitCardDetailViewModel,
    private val request: AddExternalCardsRequest,
) {
    suspend operator fun invoke(): ApiResult<AddExternalCardsResponse> {

        val result = viewModel.externalCardsRepository.addExternalCard(request)
        // The shared reportingEvent is filled in for this outcome and tracked once, for success
        // and failure alike.
        val report = viewModel.reportingEvent
        when (result) {
            is ApiResult.Failure -> {
                report.setResults("failed")
                // The code is null when the exception carries no error.
                report.setCode(result.exception.error?.code)
            }

            is ApiResult.Success -> {
                report.setCardType(result.value.getNetwork())
                report.setResults("success")
            }
        }
        viewModel.trackEvent(report)

        // The outcome is reported above and the raw result is handed back to the caller
        return result
    }
}
