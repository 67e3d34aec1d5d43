/*
 * Holds one move money list entry: its text, icon resource, kind of move, visibility flag and
 * optional feature keys.
 */
package com.renmenia.greendotmobilesdk.features.moveMoney.models

import androidx.annotation.DrawableRes
import com.renmenia.featurecontrol.core.FeatureKey

data class MoveMoneyItem(
    val title: String,
    val type: MoveMoneyType,
    val description: String,
    @DrawableRes val icon: Int,
    val isAlwaysVisible: Boolean = false,
    val libraryFeatureName: List<FeatureKey>?,
)
