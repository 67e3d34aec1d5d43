/*
 * Response carrying the ACH delivery date as a nullable string.
 */
package com.aldania.networkcorelib.connections.achpull.data

import com.aldania.networkcorelib.gateway.GatewayResponse

data class AchDeliveryDateResponse(

        var achdeliverydate: String? = null

) : GatewayResponse()
