/*
 * Fetches the user profile and the payment instrument list at the same time, then returns them
 * paired in a Success.
 */
package com.renmenia.managecard.domain.usecase

import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

// GetReportLostDataUseCase
suspend fun getReportLostDataSuspend(
    deps: GetReportLostDataUseCase
) = coroutineScope {

    val userProfileDeferred = async {
        deps.userProfileUseCase()
    }

    val cardOptionDeferred = async {
        deps.paymentInstrumentRepository.listPaymentInstruments()
    }

    val userProfileResult = userProfileDeferred.await()
    // A failed profile throws here, which cancels the card request still running in this scope.
    val userProfile = userProfileResult.getOrThrow()
    val cardOptionResult = cardOptionDeferred.await()

    // The second element is null when the list has no data or no card options.
    val response = userProfile to
            cardOptionResult.getData()?.cardOptions?.firstOrNull()

    ApiResult.Success(response)
}
