package com.renmenia.core.data.remote

class ErrorList(val errors: List<ApiError?>?) {

    /**
     * Codes are strings, so 404 matches only the exact code "404".
     */
    fun hasErrorCode(code: Int): Boolean{
        return errors?.any { it?.code == code.toString() } ?: false
    }

    /**
     * Empty when the list is null or empty, or the first code is null.
     */
    fun getFirstErrorCode(): String = errors?.firstOrNull()?.code.orEmpty()

    /** The server's message of the first error, null when there is none. */
    val message: String?
        get() = errors?.firstOrNull()?.message
}
