/*
 * Gson fills redirectUrl from the JSON field "redirecturl" of a gateway reply; an absent field
 * leaves it null.
 */
package com.aldania.networkcorelib.connections.financialhealth.data

import com.aldania.networkcorelib.gateway.GatewayResponse
import com.google.gson.annotations.SerializedName

data class FinancialWebUrlResponse(
    @SerializedName("redirecturl")
    var redirectUrl: String? = null
) : GatewayResponse()
