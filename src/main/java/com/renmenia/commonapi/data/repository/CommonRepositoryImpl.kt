/*
 * Loads a branding configuration as raw JSON. The fetch goes through requestHeaderApiCall, so
 * callers get a HeaderApiResult rather than a plain ApiResult.
 */
package com.renmenia.commonapi.data.repository

import com.google.gson.JsonObject
import com.renmenia.commonapi.data.remote.BrandingApi
import com.renmenia.commonapi.domain.repository.RawJsonRepository
import com.renmenia.core.data.remote.HeaderApiResult
import com.renmenia.core.data.remote.requestHeaderApiCall

class CommonRepositoryImpl(
    private val api: BrandingApi
) : RawJsonRepository {
    override suspend fun getRawJson(url: String): HeaderApiResult<JsonObject> {
        // Both the caller's url and the fixed brandingUrl from BrandingApi's companion are passed
        // to getBrandingConfig.
        return requestHeaderApiCall { api.getBrandingConfig(url, BrandingApi.Companion.brandingUrl) }
    }
}
