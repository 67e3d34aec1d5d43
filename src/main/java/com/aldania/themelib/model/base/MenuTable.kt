/*
 * Groups four optional menu sections; any section left unset stays null.
 */
package com.aldania.themelib.model.base

data class MenuTable(
    val profile: ProfileTable? = null,
    val accounts: AccountsTable? = null,
    val settings: SettingsTable? = null,
    val inbox: InboxTable? = null
)
