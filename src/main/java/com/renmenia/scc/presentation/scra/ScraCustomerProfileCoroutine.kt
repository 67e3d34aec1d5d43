package com.renmenia.scc.presentation.scra

import com.renmenia.commonapi.domain.model.securedcreditcard.ConsumerProfile
import kotlinx.coroutines.withContext

/**
 * Loads the profile on the use case's own dispatcher, then resumes the caller with the result.
 */
suspend fun ScraCustomerProfileCoroutine(viewModel: SCRABenefitsViewModel, accountIdentifier: String): ConsumerProfile =
    withContext(viewModel.getConsumerProfileUseCase.dispatcher) { viewModel.getConsumerProfileUseCase(accountIdentifier) }
