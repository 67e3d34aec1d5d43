/*
 * Reduces any failure to one integer for onErrorCode: the first API error's HTTP code, or -1 for
 * other throwables or an empty error list.
 */
package com.renmenia.help.logic

import com.renmenia.core.data.remote.ApiException

class RemoteErrorCodeHandler(
    val onErrorCode: (errorCode: Int) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        val errorCode =
            (it as? ApiException)?.errors?.firstOrNull()?.httpCode ?: -1
            onErrorCode(errorCode)
    }
}
