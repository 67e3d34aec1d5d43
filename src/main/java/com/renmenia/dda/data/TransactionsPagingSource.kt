/*
 * Pages account transactions for the Paging library, loading batches of up to 50 through the use
 * case and filtering each page by a search term locally. A cursor taken from the last transaction
 * date and a loadingMore flag persist between load calls. getRefreshKey clears both, so a refresh
 * starts over with an empty cursor.
 */
package com.renmenia.dda.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.renmenia.commonapi.domain.model.account.AccountTransaction
import com.renmenia.commonapi.domain.model.account.TransactionsResponse
import com.renmenia.commonapi.domain.usecase.TransactionsUseCase
import com.renmenia.commonapi.domain.usecase.sortTransactions
import com.renmenia.core.data.remote.ApiException
import com.renmenia.core.data.remote.ApiResult
import java.io.IOException
import org.koin.core.component.KoinComponent
import retrofit2.HttpException

class TransactionsPagingSource(
    private val useCase: TransactionsUseCase,
    private var term: String,
    private val onStateUpdate: ((ApiResult<TransactionsResponse?>) -> Unit)?
) : PagingSource<Int, AccountTransaction>(), KoinComponent {
    /**
     * Target item count per page and also the threshold below which paging stops.
     */
    private val pageSize = 50
    /**
     * Once a top-up sets this, it stays true until refresh, so only one short page is ever topped
     * up.
     */
    private var loadingMore = false
    private var nextCursor: String = ""

    /**
     * Returning null makes a refresh load from key 1 again.
     */
    override fun getRefreshKey(state: PagingState<Int, AccountTransaction>): Int? {
        loadingMore = false
        nextCursor = ""
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AccountTransaction> {
        val position = params.key ?: 1

        return try {
            val responses = useCase
                .loadTransactions(pageSize, nextCursor, "", loadingMore, onResult = onStateUpdate)
                ?.getOrThrow() ?: return LoadResult.Page(emptyList(), null, null)
            val firstPageSize = responses.sortTransactions().size

            // A short first page is topped up once with a second request
            val models = if (firstPageSize < pageSize && !loadingMore) {
                // For example, with 30 items on the first call the flag flips and 20 more are
                // requested with the same cursor.
                loadingMore = true
                useCase
                    .loadTransactions(
                        pageSize - firstPageSize,
                        nextCursor,
                        "", true,
                        onResult = onStateUpdate
                    )?.getOrThrow()
                    ?.let { TransactionsUseCase.mergeTransactions(responses, it) } ?: responses
            } else responses

            nextCursor = models.lastTransactionDate.toString()
            val sortedTransactions = models.sortTransactions()
            // The page count is judged before the term filter, so a filtered page may be short yet
            // still have a next key.
            val nextKey = if (sortedTransactions.size < pageSize) null else position + 1
            // The search term picks the page's transactions by name, memo, description or category
            // (the transaction search API takes no term).
            LoadResult.Page(
                data = sortedTransactions.filter { transaction ->
                    term.isBlank() || listOfNotNull(transaction.name, transaction.memo, transaction.description, transaction.category)
                        .any { it.contains(term, ignoreCase = true) }
                },
                prevKey = null,
                nextKey = nextKey
            )
        } catch (e: IOException) {
            // Only IO, HTTP and API errors become error pages, and other exceptions propagate.
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        } catch (e: ApiException) {
            LoadResult.Error(e)
        }
    }
}
