/*
 * Gson model of one server error entry; every field is optional, and httpCode is 0 when a Kotlin
 * caller leaves it out.
 */
package com.renmenia.core.data.remote

import com.google.gson.annotations.SerializedName

class ApiError(

    @SerializedName("code")
    val code: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("link")
    val link: String? = null,

    @SerializedName("additionalinfo")
    val additionalInfo: String? = null,

    @SerializedName("httpCode")
    val httpCode: Int? = 0,

    @SerializedName("httpMessage")
    val httpMessage: String? = null
)
