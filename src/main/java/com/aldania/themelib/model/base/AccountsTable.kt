/*
 * Holds an optional title and optional item set for an accounts table, both null by default.
 */
package com.aldania.themelib.model.base

data class AccountsTable(
    val title: Description? = null,
    val items: AccountsTableItems? = null
)
