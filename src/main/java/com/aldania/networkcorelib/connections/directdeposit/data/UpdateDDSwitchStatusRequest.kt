/*
 * Request body for a switch status update. status is the only required field and is typed as
 * DirectDepositSwitchStatus, so Gson writes one of its three names. Every other field is an
 * optional string.
 */
package com.aldania.networkcorelib.connections.directdeposit.data

data class UpdateDDSwitchStatusRequest(
    val referenceNumber: String? = null,
    val id: String? = null,
    val vendor: String? = null,
    val vendorReference: String? = null,
    val amount: String? = null,
    val amountType: String? = null,
    val status: DirectDepositSwitchStatus,
    val statusReason: String? = null,
    val lastEventDateUtc: String? = null,
    val depositor: String? = null
)
