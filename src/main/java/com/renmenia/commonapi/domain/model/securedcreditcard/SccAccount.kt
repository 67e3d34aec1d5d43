/*
 * SccAccount is a Gson-mapped secured credit card account that groups status, balance, payment
 * data, holders and terms acceptances. Every field is nullable, so missing JSON keys leave nulls.
 * paymentInstrument is computed from the holder list instead of being read from JSON.
 */
package com.renmenia.commonapi.domain.model.securedcreditcard

import com.google.gson.annotations.SerializedName
import com.renmenia.commonapi.domain.model.account.AccountHolder
import com.renmenia.commonapi.domain.model.paymentinstrument.PaymentInstrument

data class SccAccount(
    @SerializedName("accountidentifier") val accountIdentifier: String?,
    @SerializedName("currency") private val currency: String?,
    @SerializedName("enrollmentstatus") val enrollmentStatus: SecuredCardApprovalStatus?,
    @SerializedName("status") val status: String?,
    @SerializedName("statusreasons") val accountStatusReasons: List<String>?,
    @SerializedName("productcode") private val productCode: String?,
    @SerializedName("sccbalance") val sccbalance: SCCBalance?,
    @SerializedName("accountholders") val accountHolders: List<AccountHolder>?,
    @SerializedName("payment") val payment: Payment?,
    @SerializedName("latestallowedpaymentdate") val latestallowedpaymentdate: String?,
    @SerializedName("termsacceptances") val termsacceptances: List<TermsAcceptance>?
) {
    /**
     * Takes the first account holder and that holder's last payment instrument. It is null when
     * the holder list is null or empty, when that holder has no instruments, or when the
     * instrument list is empty.
     */
    val paymentInstrument: PaymentInstrument?
        get() = accountHolders?.firstOrNull()?.paymentInstruments?.lastOrNull()
}
