/*
 * Response body returned by the feature calls; library defaults to null when it is absent.
 */
package com.aldania.networkcorelib.connections.featuremanagement.data

import com.aldania.networkcorelib.gateway.GatewayResponse

data class LibraryFeaturesResponse(
    val library: Library? = null
    ) : GatewayResponse()
