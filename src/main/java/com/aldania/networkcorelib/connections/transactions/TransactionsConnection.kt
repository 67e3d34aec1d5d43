/*
 * Wraps the gateway's transaction endpoints in suspend functions: each method builds a request
 * through service with getGatewayHeader() attached and hands it to fetch, which returns the typed
 * response. The search methods fill the filters they don't take as parameters with fixed values
 * (null amount, empty merchantName or type), so every service call gets a complete argument list.
 * The methods share no state of their own and can be called in any order.
 */
package com.aldania.networkcorelib.connections.transactions

import com.aldania.networkcorelib.connections.account.data.GetTransactionsResponse
import com.aldania.networkcorelib.connections.transactions.data.TransactionsResponse
import com.aldania.networkcorelib.gateway.GatewayConnection

import kotlinx.coroutines.Deferred

@Suppress("ConstantParameter")
class TransactionsConnection : GatewayConnection() {
    /**
     * Forwards every argument as given, nulls included; purseidentifier becomes purseIdentifier
     * and term becomes searchTerm.
     */
    suspend fun getLegacyTransactions(
        accountIdentifier: String?,
        purseidentifier: String?,
        pageSize: Int?,
        startDate: String?,
        endDate: String?,
        term: String?
    ): GetTransactionsResponse {
        return fetch(
            service.getLegacyTransactions(
                accountIdentifier = accountIdentifier,
                startDate = startDate,
                endDate = endDate,
                pageSize = pageSize,
                purseIdentifier = purseidentifier,
                searchTerm = term,
                headers = getGatewayHeader()
            )
        )
    }

    /**
     * Reads the general transactions endpoint with transactionStatus fixed to "pending", filtered
     * by startDate and endDate.
     */
    suspend fun getPendingTransactionsTwilio(
        pageIndex: Int?,
        pageSize: Int?,
        startDate: String?,
        endDate: String?
    ): TransactionsResponse {
        return fetch(
            service.getTransactions(
                startDate = startDate,
                endDate = endDate,
                transactionStatus = "pending",
                headers = getGatewayHeader()
            )
        )
    }

    /**
     * Account-scoped search: account is sent as accountIdentifier, while amount, merchantName and
     * type are pinned to null and empty, leaving term, dates, page size and purse to the caller.
     */
    suspend fun getSearchdTransactionsByAccount(
        pageSize: Int?,
        startDate: String?,
        endDate: String?,
        term: String? = "",
        account: String?,
        purseidentifier: String? = ""
    ): GetTransactionsResponse {
        return fetch(
            service.getSearchedTransactionsByAccount(
                accountIdentifier = account,
                searchTerm = term,
                startDate = startDate,
                endDate = endDate,
                amount = null,
                merchantName = "",
                type = "",
                pageSize = pageSize,
                purseIdentifier = purseidentifier,
                headers = getGatewayHeader()
            )
        )
    }

    /**
     * Searches without an account identifier; term and purseidentifier default to empty strings
     * rather than null.
     */
    suspend fun getSearchedTransactions(
        pageSize: Int?,
        startDate: String?,
        endDate: String?,
        term: String? = "",
        purseidentifier: String? = ""
    ): GetTransactionsResponse {
        return fetch(
            service.getSearchedTransactions(
                startDate = startDate,
                endDate = endDate,
                pageSize = pageSize,
                purseIdentifier = purseidentifier,
                amount = null,
                searchTerm = term,
                merchantName = "",
                type = "",
                headers = getGatewayHeader()
            )
        )
    }

    /**
     * Quick search with page size fixed at 4. A call such as getSearchedTransactions(null, "a",
     * "b") matches both this overload and the (pageSize, startDate, endDate) one, so callers
     * passing null first need named arguments.
     */
    suspend fun getSearchedTransactions(
        term: String?,
        startDate: String?,
        endDate: String?,
        purseidentifier: String? = "",
        task: ((Deferred<GetTransactionsResponse>) -> Unit)? = null
    ): GetTransactionsResponse {
        val call = service.getSearchedTransactions(
            startDate = startDate,
            endDate = endDate,
            pageSize = 4,
            purseIdentifier = purseidentifier,
            amount = null,
            searchTerm = term,
            merchantName = "",
            type = "",
            headers = getGatewayHeader()
        )
        // lets the caller observe the pending request before it is awaited
        task?.invoke(call)
        // fetch resolves the same Deferred that task was given, so both refer to one request, not
        // two.
        return fetch(call)
    }

    /**
     * status is sent as the service's type field and searchTerm is fixed to empty; amount defaults
     * to null, and merchantName and status default to empty strings.
     */
    suspend fun getSearchedTransactions(
        pageIndex: Int?,
        pageSize: Int?,
        startDate: String?,
        endDate: String?,
        amount: Double? = null,
        merchantName: String? = "",
        status: String? = ""
    ): GetTransactionsResponse {
        return fetch(
            service.getSearchedTransactions(
                startDate = startDate,
                endDate = endDate,
                pageSize = pageSize,
                searchTerm = "",
                merchantName = merchantName,
                type = status,
                amount = amount,
                headers = getGatewayHeader()
            )
        )
    }
}
