package com.renmenia.dda.presentation.checkingAccount

import com.renmenia.core.data.remote.ApiResult

class ResultResponseHandler(
    private val viewModel: CheckingAccountViewModel,
) : Function1<ApiResult<*>, Unit> {
    override fun invoke(resultResponse: ApiResult<*>) {
        // The same result is handled twice: first by the event sender, then by ResultEventHandler.
        viewModel.getAnalytics()
            .handleApiResult(resultResponse, ApiResultEventSender(viewModel))
        viewModel.getAnalytics()
            .handleApiResult(resultResponse, ResultEventHandler(viewModel))
    }
}
