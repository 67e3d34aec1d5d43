/*
 * Identity check result; all-default fields give the no-arg constructor
 * Connection.createFakeErrorResponse requires.
 */
package com.aldania.networkcorelib.connections.vault.data

import com.aldania.networkcorelib.gateway.GatewayResponse

data class VerifyIdentityResponse(
    val mismatchcount: Int = 0,
    val maxmismatchcount: Int = 0,
    val isvalidated: Boolean = false
): GatewayResponse()
