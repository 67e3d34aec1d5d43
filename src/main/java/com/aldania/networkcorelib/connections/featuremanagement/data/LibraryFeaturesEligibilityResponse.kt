/*
 * Response body returned by the eligibility calls; every section defaults to null, so a missing
 * section stays null.
 */
package com.aldania.networkcorelib.connections.featuremanagement.data

import com.aldania.networkcorelib.gateway.GatewayResponse

data class LibraryFeaturesEligibilityResponse (
    val eligibility: FeaturesEligibility? = null,
    val accountdata: AccountStatus? = null,
    val tiles: List<Tile>? = null
    ) : GatewayResponse()
