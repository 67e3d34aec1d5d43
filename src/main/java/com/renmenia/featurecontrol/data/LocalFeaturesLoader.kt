package com.renmenia.featurecontrol.data

import com.renmenia.featurecontrol.domain.model.FeatureControlItem
import kotlinx.coroutines.CoroutineScope

// Async block of loadFeaturesAndEligibility that reads the local feature list.
internal fun localFeaturesLoader(
    control: FeatureEligibilityControlImpl,
): suspend CoroutineScope.() -> List<FeatureControlItem> = {
    control.localDataSource.getFeatureList()
}
