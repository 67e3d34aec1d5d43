/*
 * Gateway response that carries the transfer limits; limits stays null until it is set.
 */
package com.aldania.networkcorelib.connections.achpull.data

import com.aldania.networkcorelib.gateway.GatewayResponse

data class TransferAssessmentResponse(
    var limits: ArrayList<Limit>? = null,
) : GatewayResponse()
