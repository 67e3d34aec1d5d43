/*
 * Pairs a dashboard tile type with a feature key.
 */
package com.renmenia.greendotmobilesdk.features.dashboard.model

import com.renmenia.featurecontrol.core.FeatureKey

class TileConfig(
    val tileType: DashboardTile,
    val featureName: FeatureKey,
)
