/*
 * Serves as a suspend function of CoroutineScope. It ignores the scope, calls the view model's
 * updateDataUseCase with true and casts the result, unchecked, to ApiResult<String>.
 */
package com.renmenia.greendotmobilesdk.features.dashboard.logic

import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.CoroutineScope

class GetUserProfileContinuation(private val viewModel: DashboardViewModel) : suspend (CoroutineScope) -> ApiResult<String> {
    @Suppress("UNCHECKED_CAST")
    override suspend operator fun invoke(scope: CoroutineScope) : ApiResult<String> {
        return viewModel.updateDataUseCase(true) as ApiResult<String>
    }
}
