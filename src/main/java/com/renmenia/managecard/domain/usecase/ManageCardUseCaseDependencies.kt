/*
 * Groups a user profile use case, the payment instrument repository and a coroutine dispatcher in
 * one holder with no behavior of its own, so callers receive all three together.
 */
package com.renmenia.managecard.domain.usecase

import com.renmenia.commonapi.domain.repository.PaymentInstrumentRepository
import com.renmenia.featurecontrol.domain.usecase.GetUserProfileUseCase
import kotlinx.coroutines.CoroutineDispatcher

class ManageCardUseCaseDependencies (
    val userProfileUseCase: GetUserProfileUseCase,
    val paymentInstrumentRepository: PaymentInstrumentRepository,
    val dispatcher: CoroutineDispatcher
)

/** The name the report-lost data load gives these dependencies. */
typealias GetReportLostDataUseCase = ManageCardUseCaseDependencies
