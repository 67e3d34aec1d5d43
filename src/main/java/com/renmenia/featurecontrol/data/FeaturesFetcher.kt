package com.renmenia.featurecontrol.data

import com.renmenia.featurecontrol.domain.model.FeatureControls
import kotlinx.coroutines.CoroutineScope

// Async block of refreshFeatureEligibility that always fetches features remotely.
internal fun featuresFetcher(
    control: FeatureEligibilityControlImpl,
    identifier: String,
): suspend CoroutineScope.() -> FeatureControls = {
    control.fetchFeaturesRemote(identifier)
}
