/*
 * Result of addVault, built on GatewayResponse. Every field is nullable. vaultbalance arrives as a
 * String, while availablebalance and apy are BigDecimal values.
 */
package com.aldania.networkcorelib.connections.vault.data

import com.aldania.networkcorelib.gateway.GatewayResponse
import java.math.BigDecimal

class AddVaultResponse(
    val vaultid: String? = null,
    var vaultbalance: String? = null,
    var availablebalance: BigDecimal? = null,
    val interestratetieridentifier: String? = null,
    val interestratetier: String? = null,
    val interestyieldstartdate: String? = null,
    val interestyieldenddate: String? = null,
    val apy: BigDecimal? = null,
): GatewayResponse()
