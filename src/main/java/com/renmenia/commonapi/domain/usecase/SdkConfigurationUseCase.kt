/*
 * Fetches the SDK configuration, caches its data in shared preferences under one key, and answers
 * feature lookups from that cached copy. Lookups find nothing until a fetch that returned data has
 * run.
 */
package com.renmenia.commonapi.domain.usecase

import com.renmenia.commonapi.domain.model.configuration.SDKConfigurationResponse
import com.renmenia.commonapi.domain.repository.ConfigurationRepository
import com.renmenia.core.data.local.SharedPrefsStore
import kotlinx.coroutines.CoroutineDispatcher

class SdkConfigurationUseCase(
    private val sdkConfigurationRepository: ConfigurationRepository,
    private val sharedStorage: SharedPrefsStore,
    val dispatcher: CoroutineDispatcher
) {
    /**
     * Runs in the caller's context, and a response without data leaves the earlier cache intact.
     */
    suspend fun fetchConfiguration() = sdkConfigurationRepository.getConfiguration()
        .also {
            it.data?.let { configuration ->
                sharedStorage.cache("sdk_configuration", configuration)
            }
        }

    fun getFeatureSettings(featureName: String): HashMap<String, Any>? {
        // Takes the first item whose name matches, and returns null when nothing is cached or
        // nothing matches.
        sharedStorage.read<SDKConfigurationResponse>("sdk_configuration").let {
            return it?.items
                ?.filter { item ->
                    item.name == featureName
                }
                ?.takeIf { it.isNotEmpty() }
                ?.first()
                ?.config
        }
    }

    fun getFeatureString(featureName: String, key: String): String {
        // A missing feature, a missing key or a non-String value each yield an empty string.
        return getFeatureSettings(featureName)?.get(key) as? String ?: ""
    }

    fun isFeatureEnabled(featureName: String): Boolean {
        // Only a Boolean under "enable" counts, so absence or another type gives false.
        return getFeatureSettings(featureName)?.get("enable") as? Boolean ?: false
    }
}
