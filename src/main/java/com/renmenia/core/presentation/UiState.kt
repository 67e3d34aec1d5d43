package com.renmenia.core.presentation

import com.renmenia.core.data.remote.ApiException
import com.renmenia.core.data.remote.ErrorList

sealed class UiState<out T> {
    open class Success<out T : Any>(val result: T) : UiState<T>()

    /** A success as most callers name it; [data] is the result. */
    class SuccessState<out T : Any>(val data: T) : Success<T>(data)
    /**
     * getErrorCodeText yields the text "null" when neither a listed code nor an ApiException code
     * exists.
     */
    open class Error(val error: Throwable? = null) : UiState<Nothing>() {
        /**
         * Rebuilt on every access; an error that is not an ApiException gives an ErrorList built
         * from null.
         */
        val errorResponse: ErrorList
            get() = ErrorList((error as? ApiException)?.errors)

        /**
         * With no codes passed, this is always false.
         */
        fun containsErrorCode(vararg codes: Int): Boolean = errorResponse
            .run { codes.any(this::hasErrorCode) }

        /**
         * retrieve the error code as a String, either from the list of
         * errors, or from the exception's code.
         * */
        fun getErrorCodeText(): String =
            (errorResponse.getFirstErrorCode().ifEmpty { null }
                ?: (error as? ApiException)?.code).toString()
    }

    /** An error as most callers name it. */
    class ErrorState(error: Throwable? = null) : Error(error)
    object LoadingState : UiState<Nothing>()
}
