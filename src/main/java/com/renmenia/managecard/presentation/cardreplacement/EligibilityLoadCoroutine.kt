/*
 * Supplies the suspend block that loadEligibility hands to launchWithLiveData. Through withContext
 * it switches to the eligibility use case's own dispatcher, runs replaceCardEligibilitySuspend for
 * the stored loss type and returns that ApiResult unchanged. The scope argument is not used.
 */
package com.renmenia.managecard.presentation.cardreplacement

import com.renmenia.commonapi.domain.model.paymentinstrument.CardLossType
import com.renmenia.commonapi.domain.model.paymentinstrument.CardReplacementEligibilityResponse
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.managecard.domain.usecase.replaceCardEligibilitySuspend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class EligibilityLoadCoroutine(private val viewModel: CardReplacementViewModel, private val cardLossType: CardLossType) : suspend (CoroutineScope) -> ApiResult<CardReplacementEligibilityResponse> {
    override suspend fun invoke(scope: CoroutineScope): ApiResult<CardReplacementEligibilityResponse> {
        return withContext(viewModel.getReplaceCardEligibilityUseCase.dispatcher) { replaceCardEligibilitySuspend(viewModel.getReplaceCardEligibilityUseCase, cardLossType) }
    }
}
