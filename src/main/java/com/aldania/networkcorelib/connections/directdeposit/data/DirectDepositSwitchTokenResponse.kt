/*
 * Token response with vendorToken, vendorName and switchId, each nullable and null by default.
 */
package com.aldania.networkcorelib.connections.directdeposit.data

import com.aldania.networkcorelib.gateway.GatewayResponse

class DirectDepositSwitchTokenResponse(
    val vendorToken: String? = null,
    val vendorName: String? = null,
    val switchId: String? = null
) : GatewayResponse()
