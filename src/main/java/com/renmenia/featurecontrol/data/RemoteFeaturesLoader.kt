package com.renmenia.featurecontrol.data

import com.renmenia.featurecontrol.domain.model.FeatureControls
import kotlinx.coroutines.CoroutineScope

// Async block of loadFeaturesAndEligibility that loads the features for the identifier.
internal fun remoteFeaturesLoader(
    control: FeatureEligibilityControlImpl,
    identifier: String,
): suspend CoroutineScope.() -> FeatureControls = {
    control.getFeatures(identifier)
}
