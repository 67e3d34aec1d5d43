/*
 * Describes a single transfer as Gson reads it from JSON, with each property bound to its exact
 * key through SerializedName. The outer response wraps one optional Transfer. The Transfer and
 * each of its EGiftPurchaseDetail items reuse Consumer for both source and target parties, so one
 * shape serves whichever side the party is on. Every property has a default, so an absent key
 * leaves a usable object instead of failing.
 */
package com.renmenia.commonapi.domain.model.account

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin emits a no-argument constructor that Gson can use,
 * so keys missing from the JSON keep these defaults rather than failing.
 */
data class TransactionDetailResponse(@SerializedName("transfer") val transfer: Transfer? = null) {

    /**
     * Keys mix camelCase ("transferIdentifier") and all-lowercase ("bankname",
     * "expectedfundingdate"), and the bank fields are bound only under those lowercase spellings.
     * isSource is the only non-null property, so a missing key reads as false and cannot be told
     * apart from an explicit false. Amounts and dates stay as raw strings, so parsing them is left
     * to callers.
     */
    data class Transfer(
        @SerializedName("transferIdentifier") val transferIdentifier: String? = null,
        @SerializedName("date") val date: String? = null,
        @SerializedName("isSource") val isSource: Boolean = false,
        @SerializedName("transferType") val transferType: String? = null,
        @SerializedName("transferStatus") val transferStatus: String? = null,
        @SerializedName("transferStatusReason") val transferStatusReason: String? = null,
        @SerializedName("initiator") val initiator: String? = null,
        @SerializedName("transactionAmount") val transactionAmount: String? = null,
        @SerializedName("memo") val memo: String? = null,
        @SerializedName("transactionIdentifier") val transactionIdentifier: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("location") val location: String? = null,
        @SerializedName("from") val from: String? = null,
        @SerializedName("sourceInformation") val sourceInformation: Consumer? = null,
        @SerializedName("targetInformation") val targetInformation: Consumer? = null,
        @SerializedName("transDetails") val transDetails: List<EGiftPurchaseDetail>? = null,
        @SerializedName("bankname") val bankName: String? = null,
        @SerializedName("last4bankaccountnumber") val last4BankAccountNumber: String? = null,
        @SerializedName("expectedfundingdate") val expectedFundingDate: String? = null,
        @SerializedName("bankaccounttype") val bankAccountType: String? = null,
    )

    /**
     * Used for both sourceInformation and targetInformation, so each field is nullable and only
     * those sent for that party are filled. Unlike Transfer, its bank keys are camelCase
     * ("bankName", "last4AccountNumber").
     */
    data class Consumer(
        @SerializedName("accountIdentifier") val accountIdentifier: String? = null,
        @SerializedName("purseIdentifier") val purseIdentifier: String? = null,
        @SerializedName("purseNumber") val purseNumber: String? = null,
        @SerializedName("firstName") val firstName: String? = null,
        @SerializedName("lastName") val lastName: String? = null,
        @SerializedName("nickName") val nickName: String? = null,
        @SerializedName("handle") val handle: String? = null,
        @SerializedName("merchantName") val merchantName: String? = null,
        @SerializedName("storeNumber") val storeNumber: String? = null,
        @SerializedName("city") val city: String? = null,
        @SerializedName("state") val state: String? = null,
        @SerializedName("last4Pan") val last4Pan: String? = null,
        @SerializedName("association") val association: String? = null,
        @SerializedName("fundingSource") val fundingSource: String? = null,
        @SerializedName("accountNumber") val accountNumber: String? = null,
        @SerializedName("bankName") val bankName: String? = null,
        @SerializedName("last4AccountNumber") val last4AccountNumber: String? = null,
        @SerializedName("status") val status: String? = null,
    )

    /**
     * Line items under the transfer's "transDetails" key; purchaseItem is read from the lowercase
     * key "purchaseitem".
     */
    data class EGiftPurchaseDetail(
        @SerializedName("transactionIdentifier") val transactionIdentifier: String? = null,
        @SerializedName("transactionAmount") val transactionAmount: String? = null,
        @SerializedName("transClass") val transClass: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("sourceInformation") val sourceInformation: Consumer? = null,
        @SerializedName("targetInformation") val targetInformation: Consumer? = null,
        @SerializedName("purchaseitem") val purchaseItem: String? = null,
    )
}
