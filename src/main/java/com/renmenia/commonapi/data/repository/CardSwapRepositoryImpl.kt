/*
 * Fetches the card swap SSO token for the country code in CommonApiConfig. Running the call inside
 * requestApiCall turns the outcome into an ApiResult, so callers get a wrapped result rather than
 * the raw API response.
 */
package com.renmenia.commonapi.data.repository

import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.commonapi.data.remote.CardSwapApi
import com.renmenia.commonapi.domain.model.cardswap.CardSwapTokenResponse
import com.renmenia.commonapi.domain.repository.CardSwapRepository
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.data.remote.requestApiCall

class CardSwapRepositoryImpl(
    private val api: CardSwapApi
) : CardSwapRepository {
    /**
     * The country code is read inside the lambda, so its value is taken each time this runs.
     */
    override suspend fun getCardSwapStatus(): ApiResult<CardSwapTokenResponse> =
        requestApiCall { api.getSsoToken(CommonApiConfig.countryCode) }
}
