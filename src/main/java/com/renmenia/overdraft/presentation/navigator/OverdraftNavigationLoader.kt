/*
 * Suspending loader that ignores its coroutine scope and returns the view model's eligibility use
 * case result.
 */
package com.renmenia.overdraft.presentation.navigator

import com.renmenia.commonapi.domain.model.account.OverdraftEligibilityResponse
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.CoroutineScope

class OverdraftNavigationLoader(private val viewModel: OverdraftNavigatorViewModel) :
    suspend (CoroutineScope) -> ApiResult<OverdraftEligibilityResponse> {
    override suspend fun invoke(p1: CoroutineScope) = viewModel.eligibilityUseCase()
}
