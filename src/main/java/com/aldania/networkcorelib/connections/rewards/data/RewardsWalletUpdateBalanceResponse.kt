/*
 * Gateway reply carrying one, possibly null, Egift after a balance update.
 */
package com.aldania.networkcorelib.connections.rewards.data

import com.aldania.networkcorelib.gateway.GatewayResponse

class RewardsWalletUpdateBalanceResponse(
        val egift: Egift? = null,
) : GatewayResponse()
