/*
 * Replacement result: code defaults to 0, description to null, both nullable.
 */
package com.aldania.networkcorelib.connections.paymentinstrument.data

import com.aldania.networkcorelib.gateway.GatewayResponse

data class CardReplaceResponse(val code: Int? = 0, val description: String? = null) : GatewayResponse()
