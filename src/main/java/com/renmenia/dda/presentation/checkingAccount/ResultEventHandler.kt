/*
 * A two-argument callback that packs an API result detail and an optional result code into a
 * DDATransactionEvent and sends it to the view model's tracking.
 */
package com.renmenia.dda.presentation.checkingAccount

import com.renmenia.dda.event.DDATransactionEvent

class ResultEventHandler(private val viewModel: CheckingAccountViewModel) : (String, String?) -> Unit {
    override fun invoke(apiResult: String, resultCode: String?) {
        val ddaTransactionEvent = DDATransactionEvent()
        ddaTransactionEvent.resultsDetail = apiResult
        ddaTransactionEvent.code = resultCode
        viewModel.trackEvent(ddaTransactionEvent)
    }
}
