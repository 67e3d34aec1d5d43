/*
 * Immutable Gson request body for a payoff transfer. It carries the amount, date, source account,
 * currencies, endpoint types, authorization and rule details, each sent under the JSON key in its
 * annotation.
 */
package com.renmenia.commonapi.domain.model.securedcreditcard

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * No field has a default, so callers must supply every value.
 */
data class PayOffSCCPaymentRequest(
    @SerializedName("frequencyType") val frequencyType: String,
    @SerializedName("note") val note: String,
    @SerializedName("paymentAmount") val paymentAmount: BigDecimal,
    @SerializedName("paymentDate") val paymentDate: String,
    @SerializedName("paymentSourceType") val paymentSourceType: String,
    @SerializedName("ruleName") val ruleName: String,
    @SerializedName("ruleType") val ruleType: String,
    @SerializedName("sourceAccountIdentifier") val sourceAccountIdentifier: String,
    @SerializedName("sourceCurrency") val sourceCurrency: String,
    @SerializedName("sourceTransferEndPointType") val sourceTransferEndPointType: String,
    @SerializedName("targetCurrency") val targetCurrency: String,
    @SerializedName("targetTransferEndPointType") val targetTransferEndPointType: String,
    @SerializedName("transferAuthorizationType") val transferAuthorizationType: String,
    @SerializedName("paymentamountoption") val paymentamountoption: String,
    @SerializedName("transferType") val transferType: String
)

/** The name the repository and its callers use. */
typealias PayOffSccPaymentRequest = PayOffSCCPaymentRequest
