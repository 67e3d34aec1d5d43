/*
 * Gateway response wrapping the list of payment sources, which may be null.
 */
package com.aldania.networkcorelib.connections.cbl.data

import com.aldania.networkcorelib.gateway.GatewayResponse

data class CBLPaymentSourceResponse (
    val sources : MutableList<CBLPaymentSource>? = null
) : GatewayResponse()
