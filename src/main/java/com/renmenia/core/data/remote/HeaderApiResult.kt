/*
 * Like ApiResult, except that a success also carries the OkHttp response headers next to the body.
 */
package com.renmenia.core.data.remote

import okhttp3.Headers

sealed class HeaderApiResult<out T> {
    data class Success<out T>(val value: Pair<T, Headers>) : HeaderApiResult<T>()
    data class Failure<out T>( val error: ApiException) : HeaderApiResult<T>()

}
