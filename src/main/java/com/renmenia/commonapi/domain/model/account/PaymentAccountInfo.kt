/*
 * Gson model of one payment account: its number and type, nullable default and verified flags, and
 * a last-updated time.
 */
package com.renmenia.commonapi.domain.model.account

import com.google.gson.annotations.SerializedName

class PaymentAccountInfo(
    @SerializedName("number")
    var number: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("isdefault")
    var isDefault: Boolean? = null,
    @SerializedName("isverified")
    var isVerified: Boolean? = null,
    @SerializedName("lastupdatedatetime")
    val lastUpdatedDateTime: String? = null
)
