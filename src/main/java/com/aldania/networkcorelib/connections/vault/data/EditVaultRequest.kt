/*
 * Body for editVault: icon is required, and vaultname may be null.
 */
package com.aldania.networkcorelib.connections.vault.data

data class EditVaultRequest (
    val vaultname: String? = null,
    val icon: String
)
