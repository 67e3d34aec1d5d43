/*
 * Gateway response carrying the added payee's identifier and status, both nullable.
 */
package com.aldania.networkcorelib.connections.billpay.data

import com.aldania.networkcorelib.gateway.GatewayResponse

class AddPayeeResponse: GatewayResponse() {
    val payeeidentifier: String? = null
    val payeestatus: String? = null
}
