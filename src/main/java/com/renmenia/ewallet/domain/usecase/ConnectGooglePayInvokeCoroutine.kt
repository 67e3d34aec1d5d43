/*
 * Loads the card's provisioning data and the user profile at the same time, then builds the Google
 * Pay push tokenize request from both.
 */
package com.renmenia.ewallet.domain.usecase

import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest
import com.renmenia.core.data.remote.ApiException
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun ConnectGooglePayUseCase.connectGooglePayInvokeCoroutine(
    lastDigits: String,
    tokenServiceId: String,
    appId: String,
    cardHashId: String

): ApiResult<PushTokenizeRequest> = coroutineScope {
    try {
        // Both fetches start before either is awaited, so they run in parallel inside
        // coroutineScope.
        val pushProvisionDeferred = async {
            repository.updatePaymentInstrument(
                tokenServiceId,
                appId,
                cardHashId
            )
        }
        val userProfileDeferred = async { userProfileUseCase.fetchUserProfile() }

        val pushProvisionResult = pushProvisionDeferred.await()
        val paymentCard = pushProvisionResult.getOrThrow()
        // Returning early does not cancel the profile fetch, because coroutineScope still waits
        // for it before returning.
        if (paymentCard.opaquePaymentCard.isEmpty()) {
            return@coroutineScope ApiResult.Failure(
                ApiException("Opaque Payment Card is empty")
            )
        }

        val userProfile = userProfileDeferred.await().getOrThrow()
        buildPushTokenizeRequest(
            paymentCard = paymentCard,
            userProfile = userProfile,
            lastDigits = lastDigits
        )

    } catch (e: ApiException) {
        ApiResult.Failure(e)
    }
}
