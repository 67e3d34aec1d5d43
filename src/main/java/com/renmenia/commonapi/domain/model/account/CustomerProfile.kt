/*
 * Gson model of a customer's profile: the first, middle and last name, a list of Address entries
 * and a last-updated time, all nullable.
 */
package com.renmenia.commonapi.domain.model.account

import com.google.gson.annotations.SerializedName

class CustomerProfile(
    @SerializedName("lastupdateddatetime")
    var lastUpdatedDateTime: String? = null,

    @SerializedName("addresses")
    var addresses: List<Address>? = null,

    @SerializedName("firstname")
    var firstName: String? = null,

    @SerializedName("lastname")
    var lastName: String? = null,

    @SerializedName("middlename")
    var middleName: String? = null
)
