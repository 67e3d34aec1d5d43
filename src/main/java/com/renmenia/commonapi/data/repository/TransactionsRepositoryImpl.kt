/*
 * Serves transaction searches and single-transaction details through TransactionApi, wrapping each
 * call in requestApiCall so results come back as ApiResult. updateAccount calls the
 * searchTransactions endpoint and createAccount calls the legacy searchLegacyTransactions
 * endpoint. The paging and statement methods only rearrange their arguments into one of these two.
 * Each API call sends the configured country code as the client.
 */
package com.renmenia.commonapi.data.repository

import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.commonapi.data.remote.TransactionApi
import com.renmenia.commonapi.domain.model.account.TransactionDetailResponse
import com.renmenia.commonapi.domain.model.account.TransactionsResponse
import com.renmenia.commonapi.domain.repository.TransactionSearchRepository
import com.renmenia.commonapi.domain.repository.TransactionsRepository
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.data.remote.requestApiCall

internal class TransactionsRepositoryImpl(
    private val api: TransactionApi,
) : TransactionSearchRepository, TransactionsRepository {
    /**
     * accountType is sent as fundingTypeId, the API's own accountType stays null, and the payment
     * status and line of business filters go out as empty strings.
     */
    override suspend fun updateAccount(
        limit: Int?,
        accountId: String,
        startDate: String,
        endDate: String,
        accountType: String,
        cursor: String?
    ): ApiResult<TransactionsResponse> {
        return requestApiCall {
            api.searchTransactions(
                client = CommonApiConfig.countryCode,
                fundingTypeId = accountType,
                accountId = accountId,
                accountType = null,
                from = startDate,
                to = endDate,
                paymentStatusCode = "",
                lineOfBusiness = "",
                limit = limit,
                cursor = cursor
            )
        }
    }

    override suspend fun createAccount(
        limit: Int?,
        accountId: String,
        startDate: String,
        endDate: String,
        accountType: String,
        cursor: String?
    ): ApiResult<TransactionsResponse> =
        requestApiCall {
            // The legacy endpoint pages by take and skip, so limit becomes take and the cursor
            // string is passed as skip.
            api.searchLegacyTransactions(
                client = CommonApiConfig.countryCode,
                fundingTypeId = accountType,
                accountId = accountId,
                from = startDate,
                to = endDate,
                accountType = null,
                paymentStatusCode = "",
                lineOfBusiness = "",
                take = limit,
                skip = cursor
            )
        }

    override suspend fun getAccountDetails(
        accountId: String,
        transactionId: String
    ): ApiResult<TransactionDetailResponse> {
        return requestApiCall {
            // The transfer's identifier is passed in the API's link parameter, the account in memberId.
            api.getTransfer(
                client = CommonApiConfig.countryCode,
                link = transactionId,
                memberId = accountId
            )
        }
    }

    // The transaction use case's paging: by dates, from a cursor, and the legacy history.
    override suspend fun fetchTransactions(
        accountId: String,
        dateFrom: String,
        dateTo: String,
        limit: Int,
    ): ApiResult<TransactionsResponse> = updateAccount(limit, accountId, dateFrom, dateTo, "", null)

    /**
     * An empty next token becomes a null cursor, so fetchTransactions(id, "", 20) sends cursor =
     * null with blank dates and an empty fundingTypeId.
     */
    override suspend fun fetchTransactions(accountId: String, next: String, limit: Int): ApiResult<TransactionsResponse> =
        updateAccount(limit, accountId, "", "", "", next.ifEmpty { null })

    /**
     * Reads legacy history with legacyAccountId as the account, no take limit, blank dates and no
     * skip.
     */
    override suspend fun fetchLegacyTransactions(
        accountId: String,
        legacyAccountId: String,
    ): ApiResult<TransactionsResponse> = createAccount(null, legacyAccountId, "", "", "", null)

    /**
     * sort fills updateAccount's accountType slot, so sort = "desc" is sent as fundingTypeId =
     * "desc"; the cursor is sent as given, even when it is empty.
     */
    override suspend fun fetchStatementPage(
        pageSize: Int,
        dateFrom: String,
        dateTo: String,
        sort: String,
        accountId: String,
        cursor: String,
    ): ApiResult<TransactionsResponse> = updateAccount(pageSize, accountId, dateFrom, dateTo, sort, cursor)

    /**
     * Uses the same mapping as fetchStatementPage but on the legacy endpoint, where pageSize
     * becomes take and cursor becomes skip.
     */
    override suspend fun fetchStatementList(
        pageSize: Int,
        dateFrom: String,
        dateTo: String,
        sort: String,
        accountId: String,
        cursor: String,
    ): ApiResult<TransactionsResponse> = createAccount(pageSize, accountId, dateFrom, dateTo, sort, cursor)
}
