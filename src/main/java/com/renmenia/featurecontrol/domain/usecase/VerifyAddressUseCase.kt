package com.renmenia.featurecontrol.domain.usecase

import com.renmenia.commonapi.domain.model.contact.AddressVerificationResult
import com.renmenia.commonapi.domain.model.contact.VerifyAddressRequest
import com.renmenia.commonapi.domain.repository.ContactRepository
import kotlinx.coroutines.CoroutineDispatcher

class VerifyAddressUseCase(
    val contactVerificationRepository: ContactRepository,
    private val dispatcher: CoroutineDispatcher
) {
    /**
     * Null or empty suggestions count as a match. Otherwise there must be exactly one suggestion
     * whose first line, second line and city equal the request. State and zip are not compared.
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
