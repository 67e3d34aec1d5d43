/*
 * Loads a page of account transactions, from TransactionsSchema's cache or from
 * TransactionsRepository, on the injected dispatcher. loadTransactions first settles the account
 * id and reads the cache unless a date range is given. It fetches a page when no cursor is cached
 * or a refresh is due, and adds legacy-account transactions when the response names a legacy
 * account. It then writes the page, the merged page, the legacy page and the next cursor back to
 * the cache.
 */
package com.renmenia.commonapi.domain.usecase

import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.commonapi.domain.model.account.AccountTransaction
import com.renmenia.commonapi.domain.model.account.TransactionsResponse
import com.renmenia.commonapi.domain.repository.TransactionsRepository
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.data.remote.ApiException
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class TransactionsUseCase(
    val transactionsRepository: TransactionsRepository,
    val sharedStorage: SharedPrefsStore,
    private val dispatcher: CoroutineDispatcher
) {

    companion object {
        /**
         * Combines a current and a legacy page into one response. Every legacy pending and posted
         * item gets legacy = true, which changes the objects inside legacyTransactions itself. The
         * account id comes from transactions, and lastTransactionDate is the legacy one unless
         * that is null. Example: pending [a, b] with legacy pending null gives [a, b]; posted null
         * with legacy posted [c] gives [c], with c now flagged legacy.
         */
        fun mergeTransactions(
            transactions: TransactionsResponse,
            legacyTransactions: TransactionsResponse
        ): TransactionsResponse {
            legacyTransactions.postedTransactions?.forEach {
                it.legacy = true
            }
            legacyTransactions.pendingTransactions?.forEach {
                it.legacy = true
            }
            return TransactionsResponse(
                accountIdentifier = transactions.accountIdentifier,
                lastTransactionDate = legacyTransactions.lastTransactionDate
                    ?: transactions.lastTransactionDate,
                pendingTransactions = mergeLists(
                    transactions.pendingTransactions,
                    legacyTransactions.pendingTransactions
                ),
                postedTransactions = mergeLists(
                    transactions.postedTransactions,
                    legacyTransactions.postedTransactions
                )
            )
        }

        /**
         * Concatenates the lists with list1's items first and does no dedup. A null or empty list
         * contributes nothing, so two nulls give an empty list rather than null.
         */
        fun mergeLists(
            list1: List<AccountTransaction>?,
            list2: List<AccountTransaction>?
        ): List<AccountTransaction> {
            val merged = mutableListOf<AccountTransaction>()
            if (!list1.isNullOrEmpty()) {
                merged.addAll(list1)
            }
            if (!list2.isNullOrEmpty()) {
                merged.addAll(list2)
            }
            return merged.toList()
        }
    }

    /**
     * If [accountIdentifier] is null or empty, the stored account identifier is used.
     */
    suspend fun loadTransactions(
        limit: Int,
        dateTo: String,
        dateFrom: String,
        clearCache: Boolean,
        accountIdentifier: String? = null,
        onResult: ((ApiResult<TransactionsResponse?>) -> Unit)? = null,
    ) = withContext(dispatcher) {
            var error: ApiException? = null
            val accountId: String
            var transactionsResponse: TransactionsResponse? = null
            var legacyTransactionsResponse: TransactionsResponse? = null
            // If no identifier is given and none is stored under account_identifier, withContext
            // returns null at once: nothing is fetched or cached, and onResult is never called.
            if (accountIdentifier.isNullOrEmpty()) {
                accountId =
                    sharedStorage.read<String>("account_identifier", CommonApiConfig.countryCode)
                        ?: return@withContext null
            } else {
                accountId = accountIdentifier
            }
            var next: String? = null
            var isBackgroundLoadRequired = false
            // A full date range skips the cache and leaves next null, so the fetch below always
            // runs with that range.
            if (dateFrom.isNotBlank() && (dateTo.isNotBlank())) {
            } else {
                val cachedData =
                    TransactionsSchema.getTransactionsFromCache(accountId, limit)
                // On a cache hit, the cached page, legacy page and cursor are taken over. A
                // refresh is flagged when clearCache is set or when the cache marks the entry as
                // needing one.
                if (cachedData?.getValue(TransactionsSchema.TRANSACTIONS) != null) {
                    transactionsResponse = cachedData.getValue(TransactionsSchema.TRANSACTIONS)
                    if (cachedData.getValue(TransactionsSchema.LEGACY_TRANSACTIONS) != null) {
                        legacyTransactionsResponse =
                            cachedData[TransactionsSchema.LEGACY_TRANSACTIONS]
                    }
                    next = cachedData.getValue(TransactionsSchema.NEXT)
                    if (clearCache || cachedData.getValue(TransactionsSchema.NEEDS_REFRESH)) {
                        isBackgroundLoadRequired = true
                    }
                } else {
                    isBackgroundLoadRequired = false
                }
            }

            // The page fetch is skipped only when a cursor is cached and no refresh is flagged, so
            // the cached page is used. A cache miss leaves next null and always fetches.
            if (next.isNullOrEmpty() || isBackgroundLoadRequired) {
                // Cursor example: on a cache hit with next "p2", the call sends "p2" when
                // clearCache is true and "" when clearCache is false but NEEDS_REFRESH is set. A
                // cache miss also sends "".
                val newNext = if (dateFrom.isNotBlank() && (dateTo.isNotBlank())) {
                    transactionsRepository.fetchTransactions(accountId, dateFrom, dateTo, limit)
                } else {
                    // A refresh of the cached page reloads from the newest transaction; a top-up
                    // (clearCache) continues from the cached page's cursor.
                    transactionsRepository.fetchTransactions(accountId, if (isBackgroundLoadRequired && !clearCache) "" else next ?: "", limit)
                }

                // On failure, transactionsResponse keeps any cached page but next becomes null, so
                // that page is written back below with no cursor.
                when (newNext) {
                    is ApiResult.Success -> {
                        transactionsResponse = newNext.value
                        next = TransactionsSchema.parseNext(newNext.value)
                    }

                    is ApiResult.Failure -> {
                        error = newNext.error
                        next = null
                    }
                }
            }
            // The legacy page is fetched only when the current response names both accounts, and
            // it replaces any legacy page taken from the cache.
            if (!transactionsResponse?.legacyAccountIdentifier.isNullOrEmpty() && !transactionsResponse?.accountIdentifier.isNullOrEmpty()) {
                when (val result =
                    transactionsRepository.fetchLegacyTransactions(
                        transactionsResponse.accountIdentifier,
                        transactionsResponse.legacyAccountIdentifier
                    )) {
                    is ApiResult.Success -> legacyTransactionsResponse = result.value
                    is ApiResult.Failure -> error = result.error
                }
            }
            // Nothing is cached when there is no page, as after a failed fetch with no cache hit.
            // When there is no legacy page, an empty response carrying the page's own
            // lastTransactionDate is used, so the merged page keeps only the current page's items
            // and date.
            if (transactionsResponse != null) {
                TransactionsSchema.saveTransactionsToCache(
                    accountId,
                    transactionsResponse,
                    mergeTransactions(
                        transactionsResponse,
                        legacyTransactionsResponse ?: TransactionsResponse(
                            accountIdentifier = "",
                            lastTransactionDate = transactionsResponse.lastTransactionDate,
                            pendingTransactions = emptyList(), postedTransactions = emptyList()
                        )
                    ),
                    legacyTransactionsResponse ?: TransactionsResponse(
                        accountIdentifier = "",
                        lastTransactionDate = transactionsResponse.lastTransactionDate,
                        pendingTransactions = emptyList(), postedTransactions = emptyList()
                    ),
                    next
                )
            }
            // Any error wins, even when transactions were loaded. Callers see the outcome through
            // onResult and as the returned result.
            val result: ApiResult<TransactionsResponse?> = if (error != null) {
                ApiResult.Failure(error)
            } else {
                ApiResult.Success(transactionsResponse)
            }
         onResult?.invoke(result)
         result
        }
}
