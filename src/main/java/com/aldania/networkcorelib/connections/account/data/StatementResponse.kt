/*
 * Gateway response carrying statements as one nullable string value.
 */
package com.aldania.networkcorelib.connections.account.data

import com.aldania.networkcorelib.gateway.GatewayResponse

class StatementResponse(
    val statements: String? = null
) :
    GatewayResponse()
