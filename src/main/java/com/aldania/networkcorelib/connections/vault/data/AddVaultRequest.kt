/*
 * Body for addVault: icon is required, and every other field defaults to null.
 */
package com.aldania.networkcorelib.connections.vault.data

import java.math.BigDecimal

data class AddVaultRequest(
    val vaultname: String? = null,
    val icon: String,
    val goalamount: BigDecimal? = null,
    val transferamount: BigDecimal? = null,
    val goaldate: String? = null,
    val interestratetier: String? = null,
)
