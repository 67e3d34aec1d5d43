/*
 * Holds the text, icon, optional navigation callback, feature key and account type for one card
 * entry.
 */
package com.renmenia.managecard.domain.model

import com.renmenia.featurecontrol.core.FeatureKey

data class ManageCardItem(
    val title: String,
    val description: String,
    val icon: Int,
    val navigation: (() -> Unit)?,
    val featureName: FeatureKey,
    val type: CardAccountType
)
