/*
 * Gson body for a token request, with a hand-written hashCode that covers all four fields.
 */
package com.renmenia.commonapi.domain.model.auth.request

import com.google.gson.annotations.SerializedName

data class RequestTokenRequest(
    @SerializedName("resourceurl")
    private var resourceUrl: String = "token/login",

    @SerializedName("recaptchatoken")
    private var recaptchaToken: String? = "1",

    @SerializedName("utilitykey")
    private var utilityKey: Int = 0,

    @SerializedName("eventtype")
    private var eventType: String? = ""
) {
    /**
     * Folds the fields together with multiplier 31, counts a null recaptchaToken or eventType as
     * 0, and adds utilityKey as its raw Int, covering the same fields that the generated equals
     * compares.
     */
    override fun hashCode(): Int {
        var result = resourceUrl.hashCode()
        result = 31 * result + (recaptchaToken?.hashCode() ?: 0)
        result = 31 * result + utilityKey
        result = 31 * result + (eventType?.hashCode() ?: 0)
        return result
    }
}
