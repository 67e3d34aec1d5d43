/*
 * Sends each API result from transaction paging to analytics twice, first to emit an API result
 * event and then to ResultEventHandler.
 */
package com.renmenia.dda.presentation.checkingAccount

import com.renmenia.core.data.remote.ApiResult

class ResultResponseHandler(
    private val viewModel: CheckingAccountViewModel,
) : Function1<ApiResult<*>, Unit> {
    override fun invoke(resultResponse: ApiResult<*>) {
        viewModel.analytics
            .handleApiResult(resultResponse, ApiResultEventSender(viewModel))
        viewModel.analytics
            .handleApiResult(resultResponse, ResultEventHandler(viewModel))
    }
}
