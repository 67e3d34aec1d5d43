/*
 * Holds nullable application settings read from JSON: ids, codes, URLs, a site key, and values
 * typed by AuthBehavior and LoginRecoveryType.
 */
package com.renmenia.commonapi.domain.model.auth.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and a key missing
 * from the JSON leaves its field null.
 */
data class Config(
    @SerializedName("applicationid") val applicationId: String? = null,
    @SerializedName("productcode") val productCode: String? = null,
    @SerializedName("programcode") val programCode: String? = null,
    @SerializedName("themeurl") val themeUrl: String? = null,
    @SerializedName("partnerhomeurl") val partnerHomeUrl: String? = null,
    @SerializedName("endsessionbehavior") val endsessionbehavior: AuthBehavior? = null,
    @SerializedName("loginidentifiertype") val loginIdentifierType: LoginRecoveryType? = null,
    @SerializedName("recaptchasitekey") val recaptchaSiteKey: String? = null
)
