/*
 * Holds the feature key, optional account-status predicate and optional id used by a deep link's
 * eligibility check.
 */
package com.renmenia.featurecontrol.presentation.verify2facode

import com.renmenia.commonapi.domain.model.featurecontrol.AccountStatus
import com.renmenia.featurecontrol.core.FeatureKey

data class DeepLinkArgs(
    val libraryFeatureName: FeatureKey,
    val predicate: ((AccountStatus?) -> Boolean)? = null,
    val aId: String? = null
)
