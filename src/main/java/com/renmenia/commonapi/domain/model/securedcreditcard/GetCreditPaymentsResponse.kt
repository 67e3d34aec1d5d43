/*
 * Gson-mapped reply pairing a payment with a balance, each null when absent; toString labels them
 * with their JSON key names.
 */
package com.renmenia.commonapi.domain.model.securedcreditcard

import com.google.gson.annotations.SerializedName

data class GetCreditPaymentsResponse (
    @SerializedName("payment")
    val payment: Payment? = null,
    @SerializedName("sccbalance")
    val sccBalance: SCCBalance? = null
){
    override fun toString(): String =
        "GetCreditPaymentsResponse(payment=$payment, sccbalance=$sccBalance)"
}
