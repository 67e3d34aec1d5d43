/*
 * Peer payment result: transfer token and status, plus GatewayResponse's shared fields.
 */
package com.aldania.networkcorelib.connections.p2p.data

import com.aldania.networkcorelib.gateway.GatewayResponse

class PeerPaymentResponse(
    val transfertoken: String? = null,
    val transferstatus: String? = null) : GatewayResponse()
