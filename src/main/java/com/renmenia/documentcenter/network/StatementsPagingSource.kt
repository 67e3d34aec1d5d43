/*
 * Pages statements for one account through the given use case, running each request on the use
 * case's dispatcher. Page keys start at 1, but requests send them zero-based. Each load reports
 * success or ApiException failure to analytics. The account is labelled SCC when it matches the
 * first secured-card account in SecuredCardCache, otherwise DAA.
 */
package com.renmenia.documentcenter.network

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import com.renmenia.commonapi.domain.model.statements.StatementModel
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.core.analytics.AnalyticsTracker
import com.renmenia.core.data.remote.ApiException
import com.renmenia.core.di.KoinHolder
import com.renmenia.documentcenter.domain.usecase.GetStatementsCoroutine
import com.renmenia.documentcenter.domain.usecase.GetStatementsUseCase
import com.renmenia.documentcenter.event.SccHubEvent
import kotlinx.coroutines.withContext
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.HttpException
import java.io.IOException

class StatementsPagingSource(
    private val useCase: GetStatementsUseCase,
    private val accountIdentifier: String
) : PagingSource<Int, StatementModel>(), KoinComponent {

    /**
     * Only a full page yields a next key: 50 statements on page 2 give nextKey 3, while 49 end
     * paging.
     */
    private val pageSize = 50
    private val isFiltered = false
    private val hubEvent by lazy { SccHubEvent() }
    private val analytics: AnalyticsTracker by inject()

    /**
     * Pages never carry a prevKey, so this takes nextKey minus 1. An anchor page with nextKey 4
     * refreshes from key 3, and a last page gives null, restarting at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, StatementModel>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { anchorPage ->
                anchorPage.prevKey?.plus(1) ?: anchorPage.nextKey?.minus(1)
            }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, StatementModel> {
        // A null key means the first load. Key 1 is sent to the use case as page 0.
        val pageIndex = params.key ?: 1
        return try {
            // getOrThrow rethrows a failed result so the catch clauses below map it to
            // LoadResult.Error.
            val response = withContext(
                useCase.dispatcher,
                GetStatementsCoroutine(
                    accountIdentifier,
                    useCase,
                    pageIndex - 1,
                    pageSize,
                    isFiltered
                )
            ).getOrThrow()
            // Tracked before the page is built, so an empty result still counts as success.
            trackSuccess()
            // Null statements give a null size, which ends paging with an empty page.
            val nextKey = if (response.statements?.size == pageSize) pageIndex + 1 else null
            LoadResult.Page(response.statements ?: emptyList(), null, nextKey)
        } catch (exception: IOException) {
            LoadResult.Error(exception)
        } catch (exception: HttpException) {
            LoadResult.Error(exception)
        } catch (exception: ApiException) {
            if (accountIdentifier == SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier ?: "") {
                // hubEvent is a single lazy instance reused by every load, so the fields set here
                // remain on it for later tracks.
                hubEvent.resultsEstatement = "failed"
                hubEvent.code = exception.code.toString()
                analytics.track(hubEvent)
            }
            // Fired for every ApiException, with the error code. The SCC hub event above is sent
            // only for the first secured-card account.
            analytics.trackEvent(
                "Document_eStatement",
                if (accountIdentifier == SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier ?: "") "SCC" else "DAA",
                "failed",
                exception.code.toString()
            )
            LoadResult.Error(exception)
        }
    }

    /**
     * Mirrors the failure reporting, with "success" and no error code.
     */
    fun trackSuccess() {
        if (accountIdentifier == SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier ?: "") {
            hubEvent.resultsEstatement = "success"
            analytics.track(hubEvent)
        }
        analytics.trackEvent(
            "Document_eStatement",
            if (accountIdentifier == SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier ?: "") "SCC" else "DAA",
            "success"
        )
    }

    /**
     * Supplies the Koin instance that the lazy analytics injection reads on first use. That first
     * use throws if KoinHolder has no instance.
     */
    override fun getKoin(): Koin =
        KoinHolder.koin ?: throw UnsupportedOperationException("Koin is not initialized")
}
