/*
 * Activation reply extending GatewayResponse; the identifier and the status both default to null.
 */
package com.aldania.networkcorelib.connections.paymentinstrument.data

import com.aldania.networkcorelib.gateway.GatewayResponse

data class ActivateCardResponse(
    val paymentinstrumentidentifier: String? = null,
    val activationstatus: String? = null
) : GatewayResponse()
