/*
 * Pairs a title description with its menu items; either can be left null.
 */
package com.aldania.themelib.model.base

data class SettingsTable(
    val title: Description? = null,
    val items: SettingsTableItems? = null
)
