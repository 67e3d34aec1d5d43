/*
 * Extends AccountRepositoryImpl with a suspend call that fetches one account app setting by key
 * for the configured country.
 */
package com.renmenia.commonapi.data.repository

import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.core.data.remote.requestApiCall

suspend fun AccountRepositoryImpl.getAppSettings(key: String) = requestApiCall {
    api.getAccountAppSetting(CommonApiConfig.countryCode, key)
}
