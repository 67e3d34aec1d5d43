package com.renmenia.commonapi.domain.model.account

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * One transaction of an account as the transaction search returns it (pending or posted).
 * [transactionType] holds a [TransactionType] id; [incoming] tells money in from money out.
 * [isPending] is not sent: the list sorting sets it from the list a transaction came in and its
 * status.
 */
@Parcelize
data class AccountTransaction(
    @SerializedName("transactionidentifier") val transactionIdentifier: String? = null,
    @SerializedName("transactionid") val transactionId: String? = null,
    @SerializedName("transferidentifier") val transferIdentifier: String? = null,
    @SerializedName("transferid") val transferId: String? = null,
    @SerializedName("identifier") val identifier: String? = null,
    @SerializedName("transactiontype") val transactionType: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("transfertype") val transferType: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("amount") val amount: BigDecimal? = null,
    @SerializedName("incoming") val incoming: Boolean? = null,
    @SerializedName("iscredit") val isCredit: Boolean? = null,
    @SerializedName("isincome") val isIncome: Boolean? = null,
    @SerializedName("isinstant") val isInstant: Boolean? = null,
    @SerializedName("ispriority") val isPriority: Boolean = false,
    @SerializedName("flow") var flow: String? = null,
    @SerializedName("timestamp") val timestamp: String? = null,
    @SerializedName("transactiondate") val transactionDate: String? = null,
    @SerializedName("date") val date: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("transactionname") val transactionName: String? = null,
    @SerializedName("memo") val memo: String? = null,
    @SerializedName("paymentnote") val paymentNote: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("displaydescription") val displayDescription: String? = null,
    @SerializedName("category") val category: String? = null,
    @SerializedName("location") val location: String? = null,
    @SerializedName("bankname") val bankName: String? = null,
    @SerializedName("expectedfundingdate") val expectedFundingDate: String? = null,
    @SerializedName("paymentfrom") val paymentFrom: String? = null,
    @SerializedName("paymentto") val paymentTo: String? = null,
    @SerializedName("scheduledpaymentruleid") val scheduledPaymentRuleId: Int? = null,
    @SerializedName("title") val title: String? = null,
    /** A transfer's own status (a bank transfer's details read it). */
    @SerializedName("transferstatus") val transferStatus: String? = null,
    /** A secured card payment's source account and the card account (the details page reads them). */
    @SerializedName("sourceaccountid") val sourceAccountId: String? = null,
    @SerializedName("accountid") val accountId: String? = null,
    @SerializedName("last4bankaccountnumber") val last4BankAccountNumber: String? = null,
) : Parcelable {
    @IgnoredOnParcel
    @Transient
    var isPending: Boolean = false

    /** Set on the transactions of an account's legacy (pre-migration) history. */
    @IgnoredOnParcel
    @Transient
    var legacy: Boolean = false
}
