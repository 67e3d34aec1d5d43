/*
 * Wraps the gateway's overdraft endpoints as suspend calls: two change an overdraft setting for a
 * given feature id, and one reads eligibility. Each method follows the same order: build the
 * gateway headers, pass them with any request body to the service call, then hand the raw response
 * to the inherited fetch along with the class to read it as.
 */
package com.aldania.networkcorelib.connections.overdraft

import com.aldania.networkcorelib.connections.overdraft.data.ModifyOverdraftSettingRequest
import com.aldania.networkcorelib.connections.overdraft.data.OverdraftEligibilityResponse
import com.aldania.networkcorelib.gateway.GatewayConnection
import com.aldania.networkcorelib.gateway.GatewayResponse

class OverdraftConnection : GatewayConnection() {
    suspend fun declineOverdraft(
        featureId: String
    ): GatewayResponse {
        // Decline and enroll send the same one-field body and differ only in which service method
        // receives it.
        val headers = getGatewayHeader()
        val response = getService().declineOverdraft(
            requestBody = ModifyOverdraftSettingRequest(
                featureId = featureId
            ),
            headers = headers
        )

        return fetch(response, GatewayResponse::class.java)
    }

    suspend fun enrollInOverdraft(
        featureId: String
    ): GatewayResponse {
        val headers = getGatewayHeader()
        val response = getService().enrollInOverdraft(
            requestBody = ModifyOverdraftSettingRequest(
                featureId = featureId
            ),
            headers = headers
        )

        return fetch(response, GatewayResponse::class.java)
    }

    /**
     * Only headers are sent, and the reply is read as OverdraftEligibilityResponse, a
     * GatewayResponse subclass, rather than as the bare base type.
     */
    suspend fun getOverdraftEligibility(): OverdraftEligibilityResponse {
        val headers = getGatewayHeader()
        val response = getService().getOverdraftEligibility(
            headers = headers
        )

        return fetch(response, OverdraftEligibilityResponse::class.java)
    }
}
