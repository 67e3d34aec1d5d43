/*
 * Gateway response for a purchase that adds the e-gift it returns, which is null when absent.
 */
package com.aldania.networkcorelib.connections.rewards.data

import com.aldania.networkcorelib.gateway.GatewayResponse

class PurchaseResponse(val egift: Egift? = null) : GatewayResponse()
