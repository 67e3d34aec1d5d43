/*
 * Fetches feature eligibility and feature-library data through the gateway. Each method builds a
 * service call carrying the gateway header, and sometimes an account identifier. It passes that
 * call and the expected response class to the inherited fetch and returns fetch's typed result.
 * Each pair of methods differs only in whether an account identifier is passed.
 */
package com.aldania.networkcorelib.connections.featuremanagement

import com.aldania.networkcorelib.connections.featuremanagement.data.LibraryFeaturesEligibilityResponse
import com.aldania.networkcorelib.connections.featuremanagement.data.LibraryFeaturesResponse
import com.aldania.networkcorelib.gateway.GatewayConnection

class FeatureManagementConnection: GatewayConnection() {
    /**
     * Names only the header argument, so the account identifier argument is left out of the call.
     */
    suspend fun getEligibility(): LibraryFeaturesEligibilityResponse {
        return fetch(getService().getEligibility(xgreenforgeheader = getGatewayHeader()),LibraryFeaturesEligibilityResponse::class.java)
    }

    suspend fun getEligibilityByAccountIdentifier(accountIdentifier: String): LibraryFeaturesEligibilityResponse {
        return fetch(getService().getEligibility(accountIdentifier, getGatewayHeader()),LibraryFeaturesEligibilityResponse::class.java)
    }

    suspend fun getFeatures(): LibraryFeaturesResponse {
        return fetch(getService().getFeatures(xgreenforgeheader = getGatewayHeader()),LibraryFeaturesResponse::class.java)
    }

    suspend fun getFeaturesByAccountIdentifier(accountIdentifier: String): LibraryFeaturesResponse {
        return fetch(getService().getFeatures(accountIdentifier, getGatewayHeader()),LibraryFeaturesResponse::class.java)
    }
}
