/*
 * Body for goalUpdate: vault id and amount are required; goaldate is optional.
 */
package com.aldania.networkcorelib.connections.vault.data

import java.math.BigDecimal

data class GoalRequest(
    val vaultid: String,
    val goalamount: BigDecimal,
    val goaldate: String? = null
)
