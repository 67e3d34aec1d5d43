/*
 * Gson request model holding optional device, product and verification-token values for an auth
 * call; every field defaults to null, so a caller fills in only the keys it needs.
 */
package com.renmenia.commonapi.domain.model.auth.request

import com.google.gson.annotations.SerializedName

/**
 * Only deviceSessionToken is a var, so it is the one value that can change after construction.
 */
data class Parameters(
    @SerializedName("applicationId")
    private val applicationId: String? = null,

    @SerializedName("productCode")
    private val productCode: String? = null,

    @SerializedName("deviceId")
    private val deviceId: String? = null,

    @SerializedName("deviceType")
    private val deviceType: String? = null,

    @SerializedName("blackBox")
    private val blackBox: String? = null,

    @SerializedName("recaptchaToken")
    private val recaptchaToken: String? = null,

    @SerializedName("deviceSessionToken")
    private var deviceSessionToken: String? = null
)

/** The name the web-flow request uses. */
typealias ParametersRequest = Parameters
