/*
 * Gateway response carrying an optional token list that stays null by default.
 */
package com.aldania.networkcorelib.connections.paymentinstrument.data

import com.aldania.networkcorelib.gateway.GatewayResponse

data class TokenStatusResponse (
    val tokens: List<Token>? = null

) : GatewayResponse()
