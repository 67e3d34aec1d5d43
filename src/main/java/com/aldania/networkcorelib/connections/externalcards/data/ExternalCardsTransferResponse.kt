/*
 * Carries an external card transfer's identifier, status and amount as a gateway response,
 * defaulting to empty strings and zero.
 */
package com.aldania.networkcorelib.connections.externalcards.data

import com.aldania.networkcorelib.gateway.GatewayResponse

import java.math.BigDecimal

data class ExternalCardsTransferResponse(
    val transferidentifier: String = "",
    val transferstatus: String = "",
    val transferamount: BigDecimal = BigDecimal(0),
) : GatewayResponse()
