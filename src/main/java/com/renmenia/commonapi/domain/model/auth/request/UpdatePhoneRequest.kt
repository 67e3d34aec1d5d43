/*
 * Carries a single phone number, which Gson writes under the phonenumber key.
 */
package com.renmenia.commonapi.domain.model.auth.request

import com.google.gson.annotations.SerializedName

data class UpdatePhoneRequest(
    @SerializedName("phonenumber")
    val phoneNumber: String = ""
)
