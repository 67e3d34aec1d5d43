/*
 * Gateway response that carries an account identifier, a product code and that account's optional
 * list of terms.
 */
package com.aldania.networkcorelib.connections.account.data

import com.aldania.networkcorelib.gateway.GatewayResponse

data class TermsResponse(
    val accountidentifier: String? = null,
    val productcode: String? = null,
    val terms: List<Term>? = null
) : GatewayResponse()
