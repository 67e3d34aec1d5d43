/*
 * Loads SDK configuration through one AppConfigApi call wrapped by requestApiCall into an
 * ApiResult.
 */
package com.renmenia.commonapi.data.repository

import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.commonapi.data.remote.AppConfigApi
import com.renmenia.commonapi.domain.model.configuration.SDKConfigurationResponse
import com.renmenia.commonapi.domain.repository.ConfigurationRepository
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.data.remote.requestApiCall

class SDKConfigurationRepositoryImpl(
    private val api: AppConfigApi
) : ConfigurationRepository {

    override suspend fun getConfiguration(): ApiResult<SDKConfigurationResponse> {
        return requestApiCall {
            // Named arguments bind the country code to appId and the constant "android" to
            // product, so every request sends the same product value.
            api.getAppConfig(
                appId = CommonApiConfig.countryCode,
                product = "android"
            )
        }
    }
}
