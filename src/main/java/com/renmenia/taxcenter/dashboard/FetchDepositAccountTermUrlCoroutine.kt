/*
 * Suspending function object that ignores the passed scope and returns the list of terms from the
 * view model's getTermsUseCase.
 */
package com.renmenia.taxcenter.dashboard

import com.renmenia.commonapi.domain.model.docscenter.Term
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.CoroutineScope

class FetchDepositAccountTermUrlCoroutine(private val viewModel: TaxCenterDashboardViewModel) : suspend (CoroutineScope) -> ApiResult<List<Term>> {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.getTermsUseCase()
}
