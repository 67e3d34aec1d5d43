/*
 * Makes two identity-verification gateway calls. Each adds the gateway header and maps the reply
 * with fetch, and getIdvDocTypes passes the country code through unchanged.
 */
package com.aldania.networkcorelib.connections.idv

import com.aldania.networkcorelib.gateway.GatewayConnection

class IdvConnection : GatewayConnection() {

    suspend fun getIdvDocTypes(countryCode: String): IdvDocTypesResponse {
        val response = getService().getIdvDocTypes(countryCode = countryCode, headers = getGatewayHeader())
        return fetch(response, IdvDocTypesResponse::class.java)
    }

    suspend fun getIdvUsers(): IdvUsersResponse {
        val response = getService().getIdvUsers(headers = getGatewayHeader())
        return fetch(response, IdvUsersResponse::class.java)
    }
}
