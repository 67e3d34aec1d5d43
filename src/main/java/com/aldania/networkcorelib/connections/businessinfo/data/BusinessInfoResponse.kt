package com.aldania.networkcorelib.connections.businessinfo.data

import com.aldania.networkcorelib.gateway.GatewayResponse

/**
 * The business details on the account.
 */
class BusinessInfoResponse(
    var businessname: String? = null,
    var businessphone: String? = null
) : GatewayResponse()
