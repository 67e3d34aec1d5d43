/*
 * Gson-mapped bill section with the nearest one-time payment and the recurring payments, both null
 * when absent; toString labels them with their JSON keys.
 */
package com.renmenia.commonapi.domain.model.securedcreditcard

import com.google.gson.annotations.SerializedName

data class GetBillSectionResponse(
    @SerializedName("nearestonetimepayment")
    val nearestOneTimePayment: NearestOneTimePayment? = null,
    @SerializedName("recurringpayments")
    val recurringPayments: List<RecurringPayment>? = null
) {
    override fun toString(): String =
        "GetBillSectionResponse(nearestonetimepayment=$nearestOneTimePayment, recurringpayments=$recurringPayments)"
}
