/*
 * Wraps three gateway calls for a financial-health feature. Each method asks getService() for the
 * matching request, attaches getGatewayHeader(), and passes the result with a target class to
 * fetch, which returns the typed response. The class keeps no state of its own, so the calls can
 * run in any order.
 */
package com.aldania.networkcorelib.connections.financialhealth

import com.aldania.networkcorelib.connections.financialhealth.data.FinancialOptInOutRequest
import com.aldania.networkcorelib.connections.financialhealth.data.FinancialOptInResponse
import com.aldania.networkcorelib.connections.financialhealth.data.FinancialWebUrlResponse
import com.aldania.networkcorelib.gateway.GatewayConnection
import com.aldania.networkcorelib.gateway.GatewayResponse

class FinancialHealthConnection : GatewayConnection() {

    suspend fun getFinancialOptIn(): FinancialOptInResponse {
        val response = getService().getFinancialOptIn(headers = getGatewayHeader())
        return fetch(response, FinancialOptInResponse::class.java)
    }

    suspend fun getUrl(featureName: String, isNewAccountAdded: Boolean): FinancialWebUrlResponse {
        val response = getService().getUrl(
            featureName = featureName,
            isNewAccountAdded = isNewAccountAdded,
            headers = getGatewayHeader())
        return fetch(response, FinancialWebUrlResponse::class.java)
    }

    /**
     * The flag goes into the request body's optin field, and the reply is read only as a plain
     * GatewayResponse.
     */
    suspend fun setOptInOut(isOptIn: Boolean): GatewayResponse {
        val response = getService().setOptInOut(
            request = FinancialOptInOutRequest(isOptIn),
            headers = getGatewayHeader())
        return fetch(response, GatewayResponse::class.java)
    }
}
