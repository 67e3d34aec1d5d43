/*
 * Wraps the per-feature eligibility list, and that list itself may be null.
 */
package com.aldania.networkcorelib.connections.featuremanagement.data

data class FeaturesEligibility(
    val features: List<Eligibility>?
    )
