package com.renmenia.commonapi.domain.repository

import com.renmenia.commonapi.domain.model.account.TransactionsResponse
import com.renmenia.core.data.remote.ApiResult

/** The transaction history of an account, as the transaction use case pages through it. */
interface TransactionsRepository {

    /** The transactions of an account between two dates, at most [limit]. */
    suspend fun fetchTransactions(
        accountId: String,
        dateFrom: String,
        dateTo: String,
        limit: Int,
    ): ApiResult<TransactionsResponse>

    /** The next page of an account's transactions, from the cursor [next] ("" for the first page). */
    suspend fun fetchTransactions(accountId: String, next: String, limit: Int): ApiResult<TransactionsResponse>

    /** The history an account kept under its legacy (pre-migration) identifier. */
    suspend fun fetchLegacyTransactions(
        accountId: String,
        legacyAccountId: String,
    ): ApiResult<TransactionsResponse>

    /** One page of an account's statement. */
    suspend fun fetchStatementPage(
        pageSize: Int,
        dateFrom: String,
        dateTo: String,
        sort: String,
        accountId: String,
        cursor: String,
    ): ApiResult<TransactionsResponse>

    /** An account's statement including its legacy history. */
    suspend fun fetchStatementList(
        pageSize: Int,
        dateFrom: String,
        dateTo: String,
        sort: String,
        accountId: String,
        cursor: String,
    ): ApiResult<TransactionsResponse>
}
