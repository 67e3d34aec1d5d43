package com.renmenia.core.presentation

import com.renmenia.core.data.remote.ApiException
import com.renmenia.core.data.remote.ErrorList

sealed class UiState<out T> {
    data class Success<out T : Any>(val result: T) : UiState<T>()
    /**
     * getErrorCodeText yields the text "null" when neither a listed code nor an ApiException code
     * exists.
     */
    data class Error(val error: Throwable? = null) : UiState<Any>() {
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
            (errorResponse.errorCode.ifEmpty { null }
                ?: (error as? ApiException)?.code).toString()
    }
    object LoadingState : UiState<Any>()
}
