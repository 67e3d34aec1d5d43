/*
 * Supplies a suspend block that takes a coroutine scope and ignores it. On the dispatcher of
 * getReportLostDataUseCase it calls getReportLostDataSuspend and returns the ApiResult, which
 * pairs the user profile with an optional card option.
 */
package com.renmenia.managecard.presentation.cardreplacement

import com.renmenia.commonapi.domain.model.account.UserProfileResponse
import com.renmenia.commonapi.domain.model.paymentinstrument.CardOption
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.managecard.domain.usecase.getReportLostDataSuspend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class LostDataLoadCoroutine(private val viewModel: CardReplacementViewModel) : suspend (CoroutineScope) -> ApiResult<Pair<UserProfileResponse, CardOption?>> {
    override suspend fun invoke(scope: CoroutineScope): ApiResult<Pair<UserProfileResponse, CardOption?>> {
        return withContext(viewModel.getReportLostDataUseCase.dispatcher) { getReportLostDataSuspend(viewModel.getReportLostDataUseCase) }
    }
}
