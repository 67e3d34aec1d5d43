package com.renmenia.featurecontrol.data

import com.renmenia.commonapi.domain.model.featurecontrol.LibraryFeaturesEligibilityResponse
import kotlinx.coroutines.CoroutineScope

// Async block of refreshFeatureEligibility that always fetches eligibility remotely.
internal fun eligibilityFetcher(
    control: FeatureEligibilityControlImpl,
    identifier: String,
): suspend CoroutineScope.() -> LibraryFeaturesEligibilityResponse = {
    control.fetchEligibilityRemote(identifier)
}
