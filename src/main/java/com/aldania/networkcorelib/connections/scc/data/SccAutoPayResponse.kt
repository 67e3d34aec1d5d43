/*
 * Gateway reply carrying an autopay rule id, null unless one is supplied.
 */
package com.aldania.networkcorelib.connections.scc.data

import com.aldania.networkcorelib.gateway.GatewayResponse

class SccAutoPayResponse(
    val ruleid:String?=null,
):GatewayResponse()
