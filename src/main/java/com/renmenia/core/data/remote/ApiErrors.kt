package com.renmenia.core.data.remote

import com.google.gson.annotations.SerializedName

/**
 * API error response with a list of errors
 */
data class ApiErrors(
    @SerializedName("errors")
    val errors: List<ApiError>? = null
) {

    /**
     * Prints as Errors(errors=null) when no list was parsed.
     */
    override fun toString(): String = "Errors(errors=$errors)"

}
