/*
 * Holds a call's outcome as either a success value or an ApiException, with accessors that return
 * null on failure, rethrow the error or check error codes.
 */
package com.renmenia.core.data.remote

sealed class ApiResult<out T> {
    data class Success<out T>(val value: T) : ApiResult<T>()
    data class Failure<out T>( val error: ApiException) : ApiResult<T>()

    @Suppress("NOTHING_TO_INLINE")
    inline fun getError(): Throwable? = when (this) {
        is Success -> null
        is Failure -> error
    }
    /**
     * Compares each error's code as text, e.g. code "404" matches 404; a Success or a null error
     * list gives false.
     */
    fun hasErrorCode(vararg code : Int): Boolean =
        ((this.getError() as? ApiException)?.errors?.any{ error ->
            code.any { c ->
                error?.code == c.toString() }  }) == true

    /** The success value, or null on failure. */
    @get:JvmName("data")
    val data: T? get() = getData()

    @Suppress("NOTHING_TO_INLINE")
    inline fun getData(): T? = when (this) {
        is Success -> value
        is Failure -> null
    }
    @Suppress("NOTHING_TO_INLINE")
    inline fun getOrThrow(): T = when (this) {
        is Success -> value
        is Failure -> throw error
    }
}
