/*
 * Holds the user properties of a request, which Gson writes under the gd_userId and gd_cardPartner
 * keys.
 */
package com.renmenia.greendotmobilesdk.features.analytics.ga.api.domain

import com.google.gson.annotations.SerializedName

data class UserProperty(
    @SerializedName("gd_userId")
    private val userId: UserPropertyValue?,

    @SerializedName("gd_cardPartner")
    private val productCode: UserPropertyValue?,
)
