/*
 * Describes an analytics event for the direct deposit flow, whose fields stay null or false until
 * a caller sets them.
 */
package com.renmenia.directdeposit.event

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

/**
 * Keep stops shrinking from renaming or removing this class, which matters because Gson reads
 * members by reflection and writes each under its SerializedName key.
 */
@Keep
data class DirectDepositReportingEvent(
    private val eventName: String = "Direct_Deposit"
) : CommonEvent(eventName) {

    @SerializedName("Company")
    var company: String? = null

    @SerializedName("Result")
    var result: String? = null

    @SerializedName("Position")
    var position: Int? = null

    @SerializedName("Payroll")
    var payroll: String? = null

    @SerializedName("DistributionType")
    var distributionType: String? = null

    @SerializedName("DistributionAmount")
    var distributionAmount: String? = null

    @SerializedName("CopyBankName")
    var copyBankName: Boolean = false

    @SerializedName("CopyBankAccountNumber")
    var copyBankAccountNumber: Boolean = false

    @SerializedName("CopyBankRoutingNumber")
    var copyBankRoutingNumber: Boolean = false
}
