package com.renmenia.featurecontrol.data

import com.renmenia.commonapi.domain.model.featurecontrol.LibraryFeaturesEligibilityResponse
import kotlinx.coroutines.CoroutineScope

// Async block of loadFeaturesAndEligibility: cached eligibility, else fetched remotely.
internal fun remoteEligibilityLoader(
    control: FeatureEligibilityControlImpl,
    identifier: String,
): suspend CoroutineScope.() -> LibraryFeaturesEligibilityResponse = {
    control.eligibilityCache[identifier] ?: control.fetchEligibilityRemote(identifier)
}
