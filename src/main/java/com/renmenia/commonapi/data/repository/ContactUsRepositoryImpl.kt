/*
 * Fetches contact details for the configured country through CompanyDataApi and wraps each call in
 * requestApiCall, so callers get an ApiResult.
 */
package com.renmenia.commonapi.data.repository

import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.commonapi.data.remote.CompanyDataApi
import com.renmenia.commonapi.domain.model.faq.ContactUsResponse
import com.renmenia.commonapi.domain.repository.FaqRepository
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.data.remote.requestApiCall

class ContactUsRepositoryImpl(private val api: CompanyDataApi): FaqRepository {
    /**
     * Returns the care contact for the country code read at call time.
     */
    override suspend fun getFaqs(): ApiResult<ContactUsResponse> = requestApiCall {
        api.getCareContact(CommonApiConfig.countryCode)
    }

    /**
     * Returns the dispute contact in the same response type.
     */
    override suspend fun getFaqCategories(): ApiResult<ContactUsResponse> = requestApiCall {
        api.getDisputeContact(CommonApiConfig.countryCode)
    }
}
