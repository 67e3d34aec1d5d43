package com.renmenia.commonapi.domain.model.directdeposit

import com.google.gson.annotations.SerializedName

/**
 * Every field is private, so this is only built and serialized. transactionId goes out under the
 * key "id", and status is the only non-nullable field.
 */
data class UpdateSwitchStatusRequest(
    @SerializedName("referenceNumber")
    private val referenceNumber: String?,
    @SerializedName("id")
    private val transactionId: String?,
    @SerializedName("vendor")
    private val vendor: String?,
    @SerializedName("vendorReference")
    private val vendorReference: String?,
    @SerializedName("amount")
    private val amount: String?,
    @SerializedName("amountType")
    private val amountType: String?,
    @SerializedName("status")
    private val status: DirectDepositStatus,
    @SerializedName("statusReason")
    private val statusReason: String?,
    @SerializedName("lastEventDateUtc")
    private val lastEventDateUtc: String?,
    @SerializedName("depositor")
    private val depositor: String?,
)
