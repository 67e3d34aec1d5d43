/*
 * Holds one optional menu item for each of the thirteen settings entries, and every property
 * defaults to null, so callers pass only the entries they have. As a data class, its equality and
 * copy cover all thirteen items.
 */
package com.aldania.themelib.model.base

data class SettingsTableItems(
    val personalInfo: MenuItem? = null,
    val businessInfo: MenuItem? = null,
    val security: MenuItem? = null,
    val deposit: MenuItem? = null,
    val overdraftProtection: MenuItem? = null,
    val notifications: MenuItem? = null,
    val inbox: MenuItem? = null,
    val accountNumbers: MenuItem? = null,
    val manageCards: MenuItem? = null,
    val linkedCardsAndAccounts: MenuItem? = null,
    val documentCenter: MenuItem? = null,
    val backupBalance: MenuItem? = null,
    val experian: MenuItem? = null
)
