/*
 * Groups four optional menu entries for an accounts table, each left null when not supplied.
 */
package com.aldania.themelib.model.base

data class AccountsTableItems(
    val routingAccoutNumber: MenuItem? = null,
    val checkingAccount: MenuItem? = null,
    val securedCreditCard: MenuItem? = null,
    val savings: MenuItem? = null
)
