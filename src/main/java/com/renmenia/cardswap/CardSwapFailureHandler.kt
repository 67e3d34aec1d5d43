/*
 * Callback for a failed token request: it clears the view model's result to an empty string and
 * records a "continue" event marked "failed", with the source and an error code when one is
 * available.
 */
package com.renmenia.cardswap

import com.renmenia.cardswap.event.CardSwapEvent
import com.renmenia.core.data.remote.ApiException

class CardSwapFailureHandler(
    private val viewModel: CardSwapViewModel,
    private val source: String
) : (Throwable) -> Unit {
    override operator fun invoke(error: Throwable) {
        with(viewModel) {
            // Observers tell failure from success by this empty string, since a successful result
            // always carries the prefix and token.
            mutableResult.postValue("")

            trackEvent(
                CardSwapEvent().apply {
                    type = "continue"
                    results = "failed"
                    // Non-ApiException errors leave code null; an ApiException prefers its first
                    // error's code, otherwise its numeric code as text (404 becomes "404").
                    code = (error as? ApiException)?.let {
                        it.firstError?.code ?: "${it.code}"
                    }
                    this.source = this@CardSwapFailureHandler.source
                }
            )
        }
    }
}
