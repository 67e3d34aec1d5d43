package com.renmenia.commonapi.domain.usecase

import com.renmenia.commonapi.domain.model.account.TransactionsResponse
import java.util.concurrent.ConcurrentHashMap

/**
 * The in-memory cache of each account's transactions the transaction use case pages through: the
 * account's own transactions, its legacy history, the two merged, and the cursor of the next page.
 * An entry read for more transactions than it holds is marked as needing a refresh.
 */
object TransactionsSchema {

    /** A typed field of a cache entry. */
    class Key<T>(val name: String)

    val TRANSACTIONS = Key<TransactionsResponse?>("transactions")
    val LEGACY_TRANSACTIONS = Key<TransactionsResponse?>("legacy_transactions")
    val MERGED_TRANSACTIONS = Key<TransactionsResponse?>("merged_transactions")
    val NEXT = Key<String?>("next")
    val NEEDS_REFRESH = Key<Boolean>("needs_refresh")

    /** One account's cached fields. */
    class Entry(private val values: Map<Key<*>, Any?>) {
        @Suppress("UNCHECKED_CAST")
        fun <T> getValue(key: Key<T>): T = values[key] as T

        operator fun <T> get(key: Key<T>): T = getValue(key)
    }

    private val cache = ConcurrentHashMap<String, Map<Key<*>, Any?>>()

    /** The cached entry of [accountId], or null; it needs a refresh when it holds fewer than [limit] transactions. */
    fun getTransactionsFromCache(accountId: String, limit: Int): Entry? {
        val values = cache[accountId] ?: return null
        val merged = values[MERGED_TRANSACTIONS] as TransactionsResponse?
        val count = (merged?.pendingTransactions?.size ?: 0) + (merged?.postedTransactions?.size ?: 0)
        return Entry(values + (NEEDS_REFRESH to (count < limit)))
    }

    fun saveTransactionsToCache(
        accountId: String,
        transactions: TransactionsResponse,
        merged: TransactionsResponse,
        legacy: TransactionsResponse,
        next: String?,
    ) {
        cache[accountId] = mapOf(
            TRANSACTIONS to transactions,
            MERGED_TRANSACTIONS to merged,
            LEGACY_TRANSACTIONS to legacy,
            NEXT to next,
        )
    }

    /** The cursor of the page after [response]: its last transaction date, null when there is none. */
    fun parseNext(response: TransactionsResponse): String? = response.lastTransactionDate?.ifEmpty { null }

    fun clear() = cache.clear()
}
