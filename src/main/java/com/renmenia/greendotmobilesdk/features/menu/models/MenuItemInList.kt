package com.renmenia.greendotmobilesdk.features.menu.models

import com.renmenia.featurecontrol.core.FeatureKey

/**
 * One row of the menu: its title, entry, section, an optional count badge, the features of which
 * at least one must be on, an extra visibility rule, whether it shows regardless, and its icon.
 */
data class MenuItemInList(
    var title: String,
    val type: MenuEntry,
    val category: MenuCategory,
    val count: Int? = null,
    val featureList: ArrayList<FeatureKey> = arrayListOf(),
    val isVisibleRuleCheck: Boolean = true,
    val isAlwaysVisible: Boolean = featureList.isEmpty(),
    val iconResId: Int? = null,
)
