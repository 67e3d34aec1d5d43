/*
 * Gateway response for an account's transactions, keeping pending and posted lists apart until
 * getMergedTransactions joins them and sets each entry's pending flag.
 */
package com.aldania.networkcorelib.connections.account.data

import com.aldania.networkcorelib.gateway.GatewayResponse

import com.google.gson.annotations.SerializedName

class GetTransactionsResponse(
    @SerializedName("accountidentifier")
    val accountidentifier: String? = "",
    @SerializedName("lasttransactiondate")
    val lasttransactiondate: String? = "",
    @SerializedName("pendingtransactions")
    val pendingtransactions: MutableList<Transaction>? = null,
    @SerializedName("postedtransactions")
    val postedtransactions: MutableList<Transaction>? = null
) : GatewayResponse() {

    /**
     * Returns pending entries first, then posted ones, e.g. 2 pending and 3 posted give 5; a null
     * or empty list adds nothing. The list copies are shallow, so flags set here also change the
     * objects in the original lists.
     */
    fun getMergedTransactions(): List<Transaction> {
        var transactions: Array<Transaction> = arrayOf()
        val temptrasnsactions = pendingtransactions?.toMutableList()
        var temppostedtransactions = postedtransactions?.toMutableList()
        if (!temptrasnsactions.isNullOrEmpty()) {
            temptrasnsactions.forEach { it.isPendding = true }
            transactions += temptrasnsactions
        }
        if (!temppostedtransactions.isNullOrEmpty()) {
            temppostedtransactions.forEach {
                // A posted entry still counts as pending when its status is exactly "pending".
                if (it.transactionStatus == "pending") {
                    it.isPendding = true
                } else {
                    it.isPendding = false
                }
            }
            transactions += temppostedtransactions
        }
        return transactions.toList()
    }
}
