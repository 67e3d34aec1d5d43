/*
 * A callback for handleApiResult that writes the outcome and code onto an existing event.
 */
package com.renmenia.core.analytics

class EventResultUpdater(val event: CommonEvent) : (String, String?) -> Unit {
    override fun invoke(apiResult: String, code: String?) {
        event.results = apiResult
        event.code = code
    }
}
