/*
 * Gateway response holding delivery configs per payee type; the list is null when not provided.
 */
package com.aldania.networkcorelib.connections.billpay.data

import com.aldania.networkcorelib.gateway.GatewayResponse

import java.util.ArrayList

class DeliveryConfigResponse(val payeedeliveryconfigs: ArrayList<DeliveryConfig>? = null) : GatewayResponse()
