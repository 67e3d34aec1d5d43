/*
 * Verifies an address on the injected dispatcher through VerifyAddressContinuation. It also
 * supplies the match test that the continuation uses to decide on Verified.
 */
package com.renmenia.featurecontrol.domain.usecase

import com.renmenia.commonapi.domain.model.contact.AddressVerificationResult
import com.renmenia.commonapi.domain.model.contact.VerifyAddressRequest
import com.renmenia.commonapi.domain.repository.ContactRepository
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class VerifyAddressUseCase(
    val contactVerificationRepository: ContactRepository,
    private val dispatcher: CoroutineDispatcher
) {
    /** Checks [request] with the gateway on this use case's dispatcher (VerifyAddressContinuation). */
    suspend operator fun invoke(request: VerifyAddressRequest): ApiResult<VerifyAddressResult> =
        withContext(dispatcher) { VerifyAddressContinuation(this@VerifyAddressUseCase, request)() }

    /**
     * Returns true when the reply's addresses are null or empty, and false when there is more than
     * one. With exactly one, it compares line one, line two and city with the request. State and
     * zip code are not compared, so one suggestion that differs only in zip code still counts as a
     * match.
     */
    fun isVerifiedMatch(
        request: VerifyAddressRequest,
        verificationResult: AddressVerificationResult
    ): Boolean = (verificationResult.addresses
        ?.takeIf { page -> page.isNotEmpty() }
        ?.let { page ->
            page.singleOrNull()?.let { address ->
                when {
                    request.addressLine1 != address.addressLineOne -> false
                    request.addressLine2 != address.addressLineTwo -> false
                    request.city != address.city -> false
                    else -> true
                }
            } ?: false
        }) ?: true

}
