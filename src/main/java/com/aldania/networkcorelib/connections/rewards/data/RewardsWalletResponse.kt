/*
 * Gateway reply carrying a nullable list of Egift gift cards.
 */
package com.aldania.networkcorelib.connections.rewards.data

import com.aldania.networkcorelib.gateway.GatewayResponse

class RewardsWalletResponse(
        val giftcards: List<Egift>? = null,
) : GatewayResponse()
