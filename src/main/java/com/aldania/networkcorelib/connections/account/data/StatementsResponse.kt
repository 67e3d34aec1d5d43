/*
 * Gateway response holding an optional list of Statement entries, defaulting to null.
 */
package com.aldania.networkcorelib.connections.account.data

import com.aldania.networkcorelib.gateway.GatewayResponse

class StatementsResponse(
    val statements: List<Statement>? = null
) :
    GatewayResponse()
