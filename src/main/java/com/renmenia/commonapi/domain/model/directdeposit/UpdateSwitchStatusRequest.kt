/*
 * Request body for a switch status update; all fields are private, so it is only built in Kotlin
 * and read by Gson when serialized. Only status, a DirectDepositStatus, must be passed; every
 * other field defaults to null.
 */
package com.renmenia.commonapi.domain.model.directdeposit

import com.google.gson.annotations.SerializedName

data class UpdateSwitchStatusRequest(
    @SerializedName("referenceNumber")
    private val referenceNumber: String? = null,
    @SerializedName("id")
    private val transactionId: String? = null,
    @SerializedName("vendor")
    private val vendor: String? = null,
    @SerializedName("vendorReference")
    private val vendorReference: String? = null,
    @SerializedName("amount")
    private val amount: String? = null,
    @SerializedName("amountType")
    private val amountType: String? = null,
    @SerializedName("status")
    private val status: DirectDepositStatus,
    @SerializedName("statusReason")
    private val statusReason: String? = null,
    @SerializedName("lastEventDateUtc")
    private val lastEventDateUtc: String? = null,
    @SerializedName("depositor")
    private val depositor: String? = null,
)
