/*
 * Gson fills these opt-in and boost flags from a gateway reply; an absent field stays null.
 */
package com.aldania.networkcorelib.connections.financialhealth.data

import com.aldania.networkcorelib.gateway.GatewayResponse
import com.google.gson.annotations.SerializedName

data class FinancialOptInResponse(
    @SerializedName("optIn")
    val optIn: Boolean? = null,
    @SerializedName("boost")
    val boost: Boolean? = null,
) : GatewayResponse()
