/*
 * Transfer result with optional transfer details and public token; migration defaults to false.
 */
package com.aldania.networkcorelib.connections.achpull.data

import com.aldania.networkcorelib.gateway.GatewayResponse

data class AchTransferResponse(

        var transfer: Transfer? = null, // information about the transfer

        var publictoken: String? = null,

        var migration: Boolean = false
) : GatewayResponse()
