/*
 * Gson model holding the ACH delivery date as a nullable string.
 */
package com.renmenia.commonapi.domain.model.ach

import com.google.gson.annotations.SerializedName

data class AchDeliveryDateResponse(
    @SerializedName("achdeliverydate")
    var achDeliveryDate: String? = null
)
