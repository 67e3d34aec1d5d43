/*
 * Reports a failure to the callback as an empty id plus the first API error's httpCode, or -1.
 */
package com.renmenia.help.logic

import com.renmenia.core.data.remote.ApiException

class ConversationErrorCallback(private val callback: (String, Int) -> Unit) : Function1<Throwable?, Unit> {
    override fun invoke(it: Throwable?) = callback(
        "",
        (it as? ApiException)?.errors.orEmpty().firstOrNull()?.httpCode ?: -1
    )
}
