/*
 * Fetches the care-contact response from the FAQ repository on the given dispatcher. It keeps the
 * last successful response in a companion cache that every instance shares, and reuses it unless a
 * refresh is forced.
 */
package com.renmenia.commonapi.domain.usecase

import com.renmenia.commonapi.domain.model.faq.ContactUsResponse
import com.renmenia.commonapi.domain.repository.FaqRepository
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ContactUsUseCase(
    private val contactUsRepository: FaqRepository,
    private val dispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(
        forceRefresh: Boolean = false
    ) = withContext(dispatcher) {
        val phoneNumber = cachedFaq?.carePhoneNumber
        // A cached response whose phone number is null or blank counts as missing, so a fetch is
        // made.
        if (!phoneNumber.isNullOrBlank() && !forceRefresh) {
            cachedFaq?.let { return@withContext ApiResult.Success(it) }
        }
        contactUsRepository.getFaqs().also {
            if (it is ApiResult.Success) {
                // Only successes replace the cache, so a failed refresh keeps the previous value.
                cachedFaq = it.getOrThrow()
            }
        }
    }

    companion object {
        var cachedFaq: ContactUsResponse? = null
    }
}
