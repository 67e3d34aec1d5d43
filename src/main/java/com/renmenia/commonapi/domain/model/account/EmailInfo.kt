/*
 * Gson model of one email address with nullable default and verified flags and a last-updated
 * time.
 */
package com.renmenia.commonapi.domain.model.account

import com.google.gson.annotations.SerializedName

class EmailInfo(
    @SerializedName("emailaddress") var emailAddress: String? = null,
    @SerializedName("isdefault") var isDefault: Boolean? = null,
    @SerializedName("isverified") var isVerified: Boolean? = null,
    @SerializedName("lastupdateddatetime") val lastUpdatedDateTime: String? = null
)
