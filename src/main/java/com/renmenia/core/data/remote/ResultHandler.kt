/*
 * Turns Retrofit responses into ApiResult or HeaderApiResult values. A successful response with a
 * body becomes Success, and an empty body or an HTTP error becomes Failure. Thrown exceptions also
 * become Failure, except cancellation. parseError builds the ApiException for error responses from
 * the server's JSON error list.
 */
package com.renmenia.core.data.remote

import com.google.gson.Gson
import java.util.concurrent.CancellationException
import retrofit2.Response

fun parseError(response: Response<*>): ApiException {
    val code = response.code()
    val jsonError = response.errorBody()?.string()
    // Fallback text is whatever lies between the first [ and the next ], or the whole body when
    // there are no brackets.
    val error = jsonError?.substringAfter("[")?.substringBefore("]")
    var apiErrors: ApiErrors? = null
    // The whole body is parsed as ApiErrors. Malformed JSON leaves apiErrors null, so the extracted
    // text is used instead.
    try {
        apiErrors = Gson().fromJson(jsonError, ApiErrors::class.java)
    } catch (e: Exception) {
        // ignore prse exception
    }
    // A non-empty list is joined with ", ", e.g. "Bad id, Expired", and kept on the exception;
    // otherwise the bracket text or the HTTP status message is used.
    return apiErrors?.errors?.takeIf { it.isNotEmpty() }
        ?.let { errors -> ApiException(errors.joinToString(transform = ErrorMessageSelector),code, errors) }
        ?: ApiException(error ?: response.message(),code)
}

suspend inline fun <T : Any> requestApiCall(
    crossinline apiCall: suspend () -> Response<T>
): ApiResult<T> {
    // Every outcome becomes an ApiResult, except cancellation, which is rethrown to the caller.
    return try {
       val res = apiCall.invoke()
        if (res.isSuccessful) {
            val body = res.body()
            // A successful status with a null body, e.g. 204, still counts as a failure.
            if (body != null) {
                ApiResult.Success(body)
            } else {
                ApiResult.Failure(ApiException("Body is null"))
            }
        } else {
            ApiResult.Failure(parseError(res))
        }
    } catch (e: Throwable) {
     // throw CancellationException when coroutine Cancel !!!
        if (e is CancellationException) throw e
        ApiResult.Failure(
            if (e is CancellationException)
                NetworkException("cancellation Job Exception ")
            else
                ApiException(e.message))
    }

}
/**
 * Same flow as requestApiCall, but res.headers() is kept alongside the body.
 */
suspend inline fun <T> requestHeaderApiCall(
        crossinline apiCall: suspend () -> Response<T>
): HeaderApiResult<T> {
    return try {
        val res = apiCall.invoke()
        if (res.isSuccessful) {
            val body = res.body()
            if (body != null) {
                HeaderApiResult.Success(Pair(body, res.headers()))
            } else {
                HeaderApiResult.Failure(ApiException("Body is null"))
            }
        } else {
            HeaderApiResult.Failure(parseError(res))
        }
    } catch (e: Throwable) {
        // throw CancellationException when coroutine Cancel !!!
        if (e is CancellationException) throw e
        HeaderApiResult.Failure(
                if (e is CancellationException)
                    NetworkException("cancellation Job Exception ")
                else
                    ApiException(e.message))
    }

}
