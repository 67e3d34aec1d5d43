/*
 * Carries the same fields as the update request, all as nullable strings. Unlike the request,
 * status is a plain String here, so a value outside the three enum names still fits.
 */
package com.aldania.networkcorelib.connections.directdeposit.data

import com.aldania.networkcorelib.gateway.GatewayResponse

data class UpdateDDSwitchStatusResponse(
    val amount: String? = null,
    val amountType: String? = null,
    val depositor: String? = null,
    val id: String? = null,
    val lastEventDateUtc: String? = null,
    val referenceNumber: String? = null,
    val status: String? = null,
    val statusReason: String? = null,
    val vendor: String? = null,
    val vendorReference: String? = null
) : GatewayResponse()
