package com.renmenia.commonapi.data.repository

import com.renmenia.commonapi.CommonApiConfig

/**
 * Request block of [AccountRepositoryImpl.getSCCTerms]: fetches the SCC terms for [version]
 * from the repository's API using the configured country code.
 */
class GetSccTermsCoroutine(
    private val repository: AccountRepositoryImpl,
    private val version: Int,
) {
    /**
     * Returns the raw API result. The country code is read per call rather than fixed when this
     * object is built.
     */
    suspend operator fun invoke() =
        repository.api.getSccTermsAndConditions(CommonApiConfig.countryCode, version)
}
