/*
 * Wraps three direct deposit gateway endpoints: fetching a form for a named bank, obtaining a
 * switch token, and updating a switch's status. Each method builds headers from
 * getGatewayHeader(), calls the matching service method, and passes that call to the inherited
 * fetch together with the response class to return. The class declares no fields of its own.
 */
package com.aldania.networkcorelib.connections.directdeposit

import com.aldania.networkcorelib.connections.directdeposit.data.DirectDepositFormResponse
import com.aldania.networkcorelib.connections.directdeposit.data.DirectDepositSwitchTokenResponse
import com.aldania.networkcorelib.connections.directdeposit.data.UpdateDDSwitchStatusRequest
import com.aldania.networkcorelib.connections.directdeposit.data.UpdateDDSwitchStatusResponse
import com.aldania.networkcorelib.gateway.GatewayConnection

class DirectDepositConnection : GatewayConnection() {

    suspend fun getDirectDepositForm(bankname: String): DirectDepositFormResponse {
        // toMutableMap copies the gateway headers, so adding bankname leaves the map returned by
        // getGatewayHeader() unchanged.
        val headers = getGatewayHeader().toMutableMap()
        headers.put("bankname", bankname)

        return fetch(service.getDirectDepositForm(headers = headers), DirectDepositFormResponse::class.java)
    }

    /**
     * Sends only the standard gateway headers; its response carries vendorToken, vendorName and
     * switchId.
     */
    suspend fun getDirectDepositSwitchToken(): DirectDepositSwitchTokenResponse {
        return fetch(
            service.getDirectDepositSwitchToken(
                headers = getGatewayHeader()
            ), DirectDepositSwitchTokenResponse::class.java
        )
    }

    /**
     * switchId is sent separately from the request body, whose status must always be set.
     */
    suspend fun updateDirectDepositSwitchStatus(
        switchId: String,
        updateStatusRequest: UpdateDDSwitchStatusRequest
    ): UpdateDDSwitchStatusResponse {
        val headers = getGatewayHeader().toMutableMap()
        return fetch(
            service.updateDDSwitchStatus(
                switchId = switchId,
                request = updateStatusRequest,
                headers = headers
            ), UpdateDDSwitchStatusResponse::class.java
        )
    }
}
