/*
 * Fetches product feature limits by passing one ProductFeatureLimitApi call, with the configured
 * country code as its only input, to requestApiCall, which returns it as an ApiResult. The class
 * keeps no state beyond the injected API, so repeated calls each reach the network.
 */
package com.renmenia.commonapi.data.repository

import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.commonapi.data.remote.ProductFeatureLimitApi
import com.renmenia.commonapi.domain.model.productfeaturelimit.ProductFeatureLimitsResponse
import com.renmenia.commonapi.domain.repository.ProductFeatureLimitRepository
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.data.remote.requestApiCall

/**
 * Implementation of [ProductFeatureLimitRepository].
 */
class ProductFeatureLimitImpl(
    private val api: ProductFeatureLimitApi
) : ProductFeatureLimitRepository {

    override suspend fun getProductFeatureLimits(): ApiResult<ProductFeatureLimitsResponse> {
        return requestApiCall {
            api.getProductFeatureLimits(
                CommonApiConfig.countryCode
            )
        }
    }
}
