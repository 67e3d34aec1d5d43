package com.renmenia.commonapi.domain.model.billpay

import com.google.gson.annotations.SerializedName

/**
 * Gson target for the payeedeliveryconfigs list, which stays null when the key is absent.
 */
data class DeliveryConfigResponse(
    @SerializedName("payeedeliveryconfigs")
    val payeedeliveryconfigs: ArrayList<PayeeDeliveryConfig>? = null
)
