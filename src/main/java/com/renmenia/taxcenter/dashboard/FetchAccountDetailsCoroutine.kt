/*
 * Suspending function object that ignores its scope argument and returns the ApiResult produced by
 * the view model's accountDetailsUseCase.
 */
package com.renmenia.taxcenter.dashboard

import com.renmenia.commonapi.domain.model.account.AccountDetailsResponse
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.CoroutineScope

class FetchAccountDetailsCoroutine(private val viewModel: TaxCenterDashboardViewModel) : suspend (CoroutineScope) -> ApiResult<AccountDetailsResponse> {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.accountDetailsUseCase()
}
