/*
 * Suspending function object that ignores the passed scope and returns the possibly null secured
 * card account result from getSCCAccountDetailsUseCase.
 */
package com.renmenia.taxcenter.dashboard

import com.renmenia.commonapi.domain.model.securedcreditcard.SCCAccountResponse
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.CoroutineScope

class FetchSecurityCardCoroutine(private val viewModel: TaxCenterDashboardViewModel) : suspend (CoroutineScope) -> ApiResult<SCCAccountResponse?> {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.getSCCAccountDetailsUseCase()
}
