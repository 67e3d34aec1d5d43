/*
 * Gateway response for updateRewardsBalance that carries the refreshed e-gift, or null.
 */
package com.aldania.networkcorelib.connections.rewards.data

import com.aldania.networkcorelib.gateway.GatewayResponse

class RewardsCardRefreshResponse(val egift: Egift? = null) : GatewayResponse()
