/*
 * Fetches the consumer profile for an account by invoking the view model's profile use case
 * directly, returning its ApiResult unchanged.
 */
package com.renmenia.scc.presentation.scra

import com.renmenia.commonapi.domain.model.securedcreditcard.ConsumerProfile
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.withContext

suspend fun ScraCustomerProfileCoroutine(viewModel: SCRABenefitsViewModel, accountIdentifier: String): ApiResult<ConsumerProfile> =
    viewModel.getConsumerProfileUseCase(accountIdentifier)
