package com.renmenia.commonapi.data.repository

import com.renmenia.commonapi.CommonApiConfig

/**
 * Request block of [SCCRepositoryImpl.getBanners]: fetches the banners for [query]
 * from the repository's API using the configured country code.
 */
internal class GetBannersCoroutine(
    private val repository: SCCRepositoryImpl,
    private val query: String,
) {
    /**
     * Returns the raw API result. The country code is read on every call, not when this object is
     * built.
     */
    suspend operator fun invoke() =
        repository.api.getMaintenanceBanners(CommonApiConfig.countryCode, query)
}
