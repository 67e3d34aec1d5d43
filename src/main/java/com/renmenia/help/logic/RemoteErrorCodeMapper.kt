/*
 * Reports a failure to onFailure as an empty query plus the first API error's HTTP code, or -1
 * when there is none.
 */
package com.renmenia.help.logic

import com.renmenia.core.data.remote.ApiException

class RemoteErrorCodeMapper(
    val onFailure: (query: String, errorCode: Int) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        val query = ""
        val errorCode =
            (it as? ApiException)?.errors?.firstOrNull()?.httpCode ?: -1
            onFailure(query, errorCode)
    }
}
