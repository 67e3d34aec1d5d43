/*
 * Fetches product feature limits through the gateway connection it inherits.
 */
package com.aldania.networkcorelib.connections.productfeaturelimit

import com.aldania.networkcorelib.connections.productfeaturelimit.data.ProductFeatureLimitsResponse
import com.aldania.networkcorelib.gateway.GatewayConnection

class LimitsConnection : GatewayConnection() {

    suspend fun getProductFeatureLimits(): ProductFeatureLimitsResponse {
        // The header is built first because the service call takes it as that request's headers,
        // and the call is then passed to fetch with the response class.
        val header = getGatewayHeader()
        return fetch(
            getService().getProductFeatureLimits(headers = header),
            ProductFeatureLimitsResponse::class.java
        )
    }
}
