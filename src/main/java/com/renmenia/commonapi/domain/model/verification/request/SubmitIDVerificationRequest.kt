/*
 * Gson request body carrying the front and back document images, the country code and the document
 * type.
 */
package com.renmenia.commonapi.domain.model.verification.request

import com.google.gson.annotations.SerializedName

/**
 * Omitting the country argument sends USA, while passing an explicit null replaces that default.
 */
data class SubmitIDVerificationRequest(
    @SerializedName("documentfrontimage") val documentfrontimage: String?,
    @SerializedName("documentbackimage") val documentbackimage: String?,
    @SerializedName("documentcountrycode") val documentcountrycode: String? = "USA",
    @SerializedName("documenttype") val documenttype: String?
)
