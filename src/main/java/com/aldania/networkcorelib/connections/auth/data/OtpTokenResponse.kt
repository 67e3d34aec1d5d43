/*
 * Response holding an id and a ticks value; ticks is a BigInteger, so it is not bounded by Long.
 */
package com.aldania.networkcorelib.connections.auth.data

import com.aldania.networkcorelib.gateway.GatewayResponse
import java.math.BigInteger

class OtpTokenResponse: GatewayResponse() {
    var id: String? = null
    var ticks: BigInteger? = null
}
