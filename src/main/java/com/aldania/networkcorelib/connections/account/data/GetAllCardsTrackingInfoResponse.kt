/*
 * Gateway response holding an optional list of cards, defaulting to null.
 */
package com.aldania.networkcorelib.connections.account.data

import com.aldania.networkcorelib.gateway.GatewayResponse

data class GetAllCardsTrackingInfoResponse(val cards: List<Card>? = null) : GatewayResponse() {
}
