/*
 * Pages account transactions for the hub or for search. Page position comes from a date cursor
 * held in this instance, not from the integer key. Each load fetches up to pageSize transactions
 * and tops up a short first result once. It then advances the cursor and reports success or an API
 * failure to analytics. Which event is reported depends on fromSource.
 */
package com.renmenia.scc.presentation.hub

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.renmenia.commonapi.domain.model.account.AccountTransaction
import com.renmenia.commonapi.domain.usecase.TransactionsUseCase
import com.renmenia.commonapi.domain.usecase.sortTransactions
import com.renmenia.core.analytics.AnalyticsTracker
import com.renmenia.core.data.remote.ApiException
import com.renmenia.core.di.KoinHolder
import com.renmenia.scc.event.SCCTransactionSearchEvent
import com.renmenia.scc.event.SccHubEvent
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.HttpException
import java.io.IOException

class TransactionsPagingSource(
    from: String,
    private val transactionUseCase: TransactionsUseCase,
    term: String,
    private val filterId: String?,
) : PagingSource<Int, AccountTransaction>(), KoinComponent {

    /**
     * Both events are created once on first use and reused, so fields set in earlier loads, such
     * as code, stay on them.
     */
    private val hubEvent: SccHubEvent by lazy { SccHubEventFactory() }
    private val searchEvent: SCCTransactionSearchEvent by lazy { SearchEventFactory() }
    private val analytics: AnalyticsTracker by inject()

    /**
     * Analytics is injected lazily through this Koin, so an uninitialised KoinHolder only throws
     * when analytics is first used.
     */
    override fun getKoin(): Koin {
        return KoinHolder.koin ?: throw UnsupportedOperationException("Koin is not initialized")
    }

    val pageSize = 50
    /**
     * Set after the one allowed top-up and cleared only on refresh, so later short pages are not
     * topped up.
     */
    private var extraPageFetched = false
    private var cursor: String = ""
    var searchTerm: String = term
    var fromSource: String = from

    /**
     * Clears the cursor and top-up flag and returns null, so a refresh restarts at key 1 from an
     * empty cursor.
     */
    override fun getRefreshKey(state: PagingState<Int, AccountTransaction>): Int? {
        extraPageFetched = false
        cursor = ""
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AccountTransaction> {
        val currentPage = params.key ?: 1
        return try {
            var response = transactionUseCase.loadTransactions(
                pageSize, cursor, searchTerm, extraPageFetched, filterId,
            )?.getOrThrow() ?: return LoadResult.Page(emptyList(), null, null)
            val sortedCount = response.sortTransactions().size
            // A short page is topped up once with an extra request
            if (sortedCount < pageSize && !extraPageFetched) {
                extraPageFetched = true
                // For example, 30 sorted items lead to a request for 20 more, which are merged
                // into the response.
                val extra = transactionUseCase.loadTransactions(
                    pageSize - sortedCount, cursor, searchTerm, true, filterId,
                )?.getOrThrow()
                if (extra != null) response = TransactionsUseCase.mergeTransactions(response, extra)
            }
            cursor = response.lastTransactionDate.toString()
            val filtered = response.sortTransactions()
            if (fromSource == "FROM_SEARCH") {
                searchEvent.resultsSearch = "success"
                analytics.trackEvent(searchEvent)
            } else {
                hubEvent.resultsTransaction = "success"
                analytics.trackEvent(hubEvent)
            }
            LoadResult.Page(
                data = filtered,
                prevKey = null,
                nextKey = if (filtered.size < pageSize) null else currentPage + 1,
            )
        } catch (e: IOException) {
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        } catch (e: ApiException) {
            if (fromSource == "FROM_SEARCH") {
                searchEvent.resultsSearch = "failed"
                searchEvent.code = e.code.toString()
                analytics.trackEvent(searchEvent)
            } else {
                hubEvent.resultsTransaction = "failed"
                hubEvent.code = e.code.toString()
                analytics.trackEvent(hubEvent)
            }
            LoadResult.Error(e)
        }
    }
}
