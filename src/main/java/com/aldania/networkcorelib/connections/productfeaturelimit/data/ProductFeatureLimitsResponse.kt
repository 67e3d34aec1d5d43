/*
 * Gateway response carrying one mutable, nullable Limits object.
 */
package com.aldania.networkcorelib.connections.productfeaturelimit.data

import com.aldania.networkcorelib.gateway.GatewayResponse

data class ProductFeatureLimitsResponse(
    var limits: Limits? = null
) : GatewayResponse()
