/*
 * Response holding an optional output string for the direct deposit form.
 */
package com.aldania.networkcorelib.connections.directdeposit.data

import com.aldania.networkcorelib.gateway.GatewayResponse

class DirectDepositFormResponse(
        val output: String? = null
): GatewayResponse()
