/*
 * Typed result of updateAccountFeature; it adds no fields to GatewayResponse.
 */
package com.aldania.networkcorelib.connections.backupbalance.data

import com.aldania.networkcorelib.gateway.GatewayResponse

class UpdateAccountFeatureResponse : GatewayResponse()
