/*
 * Calls the contact verification endpoints for the configured country and keeps an in-memory map
 * from each sent code request to the identifier the server returned. sendVerificationCode adds an
 * entry on success, buildVerificationUrl reads it back, and updateContactInfo drops the matching
 * entry once verification succeeds.
 */
package com.renmenia.commonapi.data.repository

import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.commonapi.data.remote.ContactVerificationApi
import com.renmenia.commonapi.domain.model.auth.request.SendCodeRequest
import com.renmenia.commonapi.domain.model.auth.request.VerifyCodeRequest
import com.renmenia.commonapi.domain.model.auth.response.SendCodeResponse
import com.renmenia.commonapi.domain.model.auth.response.VerifyCodeResponse
import com.renmenia.commonapi.domain.model.contact.AddressVerificationResult
import com.renmenia.commonapi.domain.model.contact.VerifyAddressRequest
import com.renmenia.commonapi.domain.repository.ContactRepository
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.data.remote.requestApiCall

class ContactVerificationRepositoryImpl(private val api: ContactVerificationApi) : ContactRepository {

    // Maps a send-code request (by its string form) to the verification identifier it returned
    private val codeCache = LinkedHashMap<String, String>()

    override suspend fun updateContactInfo(requestBody: VerifyCodeRequest): ApiResult<VerifyCodeResponse> {
        return requestApiCall {
            api.verifyMfaCode(CommonApiConfig.countryCode, requestBody)
        }.also {
            // Only a successful verification clears an entry; a failed one leaves the identifier
            // in place.
            if (it.data != null) {
                val keyToLookFor = requestBody.contactVerificationIdentifier
                val iterator = codeCache.iterator()

                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    if (entry.value == keyToLookFor) {
                        // Only the first entry with this value is removed. The break stops the
                        // loop before the iterator is used again after the map has changed.
                        codeCache.remove(entry.key)
                        break
                    }
                }
            }
        }
    }

    override suspend fun sendVerificationCode(requestBody: SendCodeRequest): ApiResult<SendCodeResponse> {
        return requestApiCall {
            api.sendMfaCode(CommonApiConfig.countryCode, requestBody)
        }.also {
            val data = it.data
            if (data != null) {
                // Keyed by toString, so a lookup hits only when a request prints the same.
                // Resending the same request overwrites the old identifier.
                codeCache[requestBody.toString()] = data.contactVerificationIdentifier
            }
        }
    }

    override suspend fun addContact(request: VerifyAddressRequest): ApiResult<AddressVerificationResult> {
        return requestApiCall {
            api.verifyAddress(CommonApiConfig.countryCode, request)
        }
    }

    /**
     * Returns the cached identifier, or null if no code was sent for this request or it was
     * already verified.
     */
    override fun buildVerificationUrl(request: SendCodeRequest): String? {
        val requestKey = request.toString()
        return codeCache[requestKey]
    }
}
