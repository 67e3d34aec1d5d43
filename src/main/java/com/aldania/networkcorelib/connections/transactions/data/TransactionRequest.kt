/*
 * Transaction query filters: dates default to empty strings; purse, type, status and paging
 * default to null.
 */
package com.aldania.networkcorelib.connections.transactions.data

data class TransactionRequest(
    var startDate: String = "",
    var endDate: String = "",
    var purseId: String? = null,
    var transactionType: String? = null,
    var transactionStatus: String? = null,
    var pageSize: Int? = null,
    var pageIndex: Int? = null
)
