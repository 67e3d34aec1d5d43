/*
 * Callback for a successful card swap token response: it posts the token with the configured
 * prefix into the view model's result LiveData, then records a "continue" event marked "success"
 * and tagged with the given source.
 */
package com.renmenia.cardswap

import com.renmenia.cardswap.event.CardSwapEvent
import com.renmenia.commonapi.domain.model.cardswap.CardSwapTokenResponse

class CardSwapContinueHandler(
    private val viewModel: CardSwapViewModel,
    private val prefix: String,
    private val source: String
) : (CardSwapTokenResponse) -> Unit {
    override operator fun invoke(response: CardSwapTokenResponse) {
        with(viewModel) {
            // postValue can be called from any thread; observers see values like "<prefix>abc" on
            // the main thread.
            mutableResult.postValue("$prefix${response.token}")
            trackEvent(CardSwapEvent().apply {
                type = "continue"
                results = "success"
                // The qualified this is needed because inside apply a plain source means the
                // event's own field.
                this.source = this@CardSwapContinueHandler.source
            })
        }
    }
}
