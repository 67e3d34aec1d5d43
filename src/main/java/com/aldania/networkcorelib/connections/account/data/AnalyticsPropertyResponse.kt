/*
 * Gateway reply holding an optional list of key/value analytics properties, where each key and
 * value may be null.
 */
package com.aldania.networkcorelib.connections.account.data

import com.aldania.networkcorelib.gateway.GatewayResponse

class AnalyticsPropertyResponse(
    val content: List<AnalyticsProperty>? = null,
): GatewayResponse() {

    data class AnalyticsProperty(
        val key: String? = null,
        val value: String? = null
    )

    companion object {
        /**
         * Key text for the direct deposit property.
         */
        const val HAS_DIRECT_DEPOSIT = "hasDirectDeposit"
    }
}
