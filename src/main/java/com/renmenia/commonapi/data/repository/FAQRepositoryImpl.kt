/*
 * Implements HelpRepository over ExchangeRemoteSource, with each method wrapping one FAQ or
 * help-center endpoint in requestApiCall to produce an ApiResult. Every call puts
 * CommonApiConfig.countryCode first, and the repository method names differ from the endpoint
 * names they call.
 */
package com.renmenia.commonapi.data.repository

import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.commonapi.data.remote.ExchangeRemoteSource
import com.renmenia.commonapi.domain.model.faq.FAQCategoriesResponse
import com.renmenia.commonapi.domain.model.faq.FAQResponse
import com.renmenia.commonapi.domain.model.faq.FAQSearchResponse
import com.renmenia.commonapi.domain.model.faq.HelpCenterResponse
import com.renmenia.commonapi.domain.repository.HelpRepository
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.data.remote.requestApiCall

internal class FAQRepositoryImpl(
    private val api: ExchangeRemoteSource
) : HelpRepository {

    /**
     * The summary comes from the api's getFaqCategories endpoint.
     */
    override suspend fun getFaqSummary(): ApiResult<FAQCategoriesResponse> = requestApiCall {
        api.getFaqCategories(CommonApiConfig.countryCode)
    }

    override suspend fun searchFaqs(
        searchPhrase: String,
        categoryId: Int,
        page: Int
    ): ApiResult<FAQSearchResponse> = requestApiCall {
        // Arguments go in a fixed order of country, phrase, category id and page, so swapping
        // categoryId and page would still compile because both are Int.
        api.searchFaq(
            CommonApiConfig.countryCode,
            searchPhrase,
            categoryId,
            page
        )
    }

    /**
     * An article identifier is looked up as a feature name.
     */
    override suspend fun getFaqArticle(identifier: String): ApiResult<FAQResponse> = requestApiCall {
        api.getFaqListByFeatureName(CommonApiConfig.countryCode, identifier)
    }

    override suspend fun getFaqTopic(identifier: String): ApiResult<FAQResponse> = requestApiCall {
        api.getFaqList(CommonApiConfig.countryCode, identifier)
    }

    /**
     * Repository categories map to the help-center info endpoint, not to getFaqCategories.
     */
    override suspend fun getFaqCategories(): ApiResult<HelpCenterResponse> = requestApiCall {
        api.getHelpCenterInfo(CommonApiConfig.countryCode)
    }
}
