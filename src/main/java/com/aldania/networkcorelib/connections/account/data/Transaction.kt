package com.aldania.networkcorelib.connections.account.data

import com.google.gson.annotations.SerializedName

/**
 * One account transaction as the gateway lists it. isPendding is worked out on the client (see
 * GetTransactionsResponse.getMergedTransactions) and is never read from or written to JSON.
 */
open class Transaction(
    @SerializedName("transactionid")
    var transactionid: String? = null,
    @SerializedName("transactionstatus")
    var transactionStatus: String? = null
) {
    @Transient
    var isPendding: Boolean = false

    /** What the account's history shows for it: its description, amount (a size; [isCredit] tells money in), date. */
    @SerializedName("description")
    var description: String? = null
    @SerializedName("amount")
    var amount: java.math.BigDecimal? = null
    @SerializedName("iscredit")
    var isCredit: Boolean = false
    @SerializedName("transactiondate")
    var transactionDate: String? = null
    /** The gateway's type of the transaction ("peerTransfer", "achPull", ...) and the transfer that made it, when one did. */
    @SerializedName("transactiontype")
    var transactionType: String? = null
    @SerializedName("transferidentifier")
    var transferIdentifier: String? = null
}
