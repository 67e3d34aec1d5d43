/*
 * Gson fills these fields from the send-code reply's lowercase JSON keys, and any key the reply
 * leaves out keeps its empty or zero default.
 */
package com.renmenia.commonapi.domain.model.auth.response

import com.google.gson.annotations.SerializedName

data class SendCodeResponse (

    @SerializedName("contactverificationidentifier")
    var contactVerificationIdentifier: String = "",

    @SerializedName("elevatetoken")
    var elevateToken: String = "",

    @SerializedName("coldtime")
    var coldTime: Int = 0

)
