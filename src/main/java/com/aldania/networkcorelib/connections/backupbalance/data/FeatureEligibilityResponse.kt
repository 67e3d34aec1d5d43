/*
 * Result of getFeatureEligibility: a nullable list of per-feature entries whose fields are all
 * nullable and default to null.
 */
package com.aldania.networkcorelib.connections.backupbalance.data

import com.aldania.networkcorelib.gateway.GatewayResponse

data class FeatureEligibilityResponse(
  val accountsubscriptions: ArrayList<BackupBalanceFeatureEligibility>? = null
) : GatewayResponse() {
  data class BackupBalanceFeatureEligibility (
    val featureid: String? = null,
    val authorizedbypartner: Boolean? = null,
    val greendoteligible: Boolean? = null
  )
}
