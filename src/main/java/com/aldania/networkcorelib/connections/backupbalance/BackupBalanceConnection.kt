/*
 * Wraps the gateway's backup balance calls as suspend functions. Each method asks getService() for
 * a call built from the caller's identifiers and getGatewayHeader(), then hands it to fetch with
 * the class to read the result into. No state is kept between calls.
 */
package com.aldania.networkcorelib.connections.backupbalance

import com.aldania.networkcorelib.connections.account.data.AcceptTermsRequest
import com.aldania.networkcorelib.connections.account.data.TermsResponse
import com.aldania.networkcorelib.connections.backupbalance.data.FeatureEligibilityResponse
import com.aldania.networkcorelib.connections.backupbalance.data.UpdateAccountFeatureRequest
import com.aldania.networkcorelib.connections.backupbalance.data.UpdateAccountFeatureResponse
import com.aldania.networkcorelib.gateway.GatewayConnection
import com.aldania.networkcorelib.gateway.GatewayResponse

class BackupBalanceConnection : GatewayConnection() {
  /**
   * Sends the caller's terms request for the account; the result is read as a plain
   * GatewayResponse, so no terms data comes back typed.
   */
  suspend fun acceptTerms(
    accountIdentifier: String,
    termsRequest: AcceptTermsRequest
  ): GatewayResponse {
    return fetch(
      getService().acceptTerm(
        accountIdentifier = accountIdentifier,
        headers = getGatewayHeader(),
        request = termsRequest
      ),
      GatewayResponse::class.java
    )
  }

  suspend fun getBackupBalanceTerms(accountID: String): TermsResponse {
    return fetch(
      getService().getTerms(accountIdentifier = accountID, headers = getGatewayHeader()),
      TermsResponse::class.java
    )
  }

  suspend fun getFeatureEligibility(accountIdentifier: String): FeatureEligibilityResponse {
    return fetch(
      getService().getFeatureEligibility(accountIdentifier = accountIdentifier, headers = getGatewayHeader()),
      FeatureEligibilityResponse::class.java
    )
  }

  /**
   * Builds the request body from the authorize flag, so callers pass only a Boolean and the
   * feature id.
   */
  suspend fun updateAccountFeature(featureId: String, authorize: Boolean): UpdateAccountFeatureResponse {
    return fetch(
      getService().updateAccountFeature(
        featureId = featureId,
        request = UpdateAccountFeatureRequest(authorize),
        headers = getGatewayHeader()
      ),
      UpdateAccountFeatureResponse::class.java
    )
  }
}
