/*
 * Gateway response for enrollment, whose optional account carries identifier, reference number and
 * status strings, each defaulting to empty.
 */
package com.aldania.networkcorelib.connections.scc.data

import com.aldania.networkcorelib.gateway.GatewayResponse

class EnrollSccResponse(val account: SccAccount? = null) : GatewayResponse() {
    class SccAccount(val accountidentifier: String = "",
                     val accountreferencenumber: String = "",
                     val status: String = "")
}
