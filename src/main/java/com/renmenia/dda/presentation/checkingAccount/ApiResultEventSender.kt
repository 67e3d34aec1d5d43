/*
 * Wraps an API result string and optional code in a DDA hub API event and sends it to the view
 * model's event tracking.
 */
package com.renmenia.dda.presentation.checkingAccount

import com.renmenia.dda.event.DDAHubAPIEvent

class ApiResultEventSender(
    private val viewModel: CheckingAccountViewModel,
) : Function2<String, String?, Unit> {

    override fun invoke(apiResult: String, code: String?) {
        val event: DDAHubAPIEvent = DDAHubAPIEvent()
        event.resultsTransaction = apiResult
        event.code = code
        viewModel.trackEvent(event)
    }
}
