/*
 * Bundles optional response sections into one GatewayResponse subclass, and every section defaults
 * to null.
 */
package com.aldania.networkcorelib.connections.cbl.data.response

import com.aldania.networkcorelib.gateway.GatewayResponse

/**
 * Callers must null-check each section, since any may be absent.
 */
data class LoanDetailResponse(
    val summary: Summary? = null,
    val details: Details? = null,
    val transactions: List<CBLTransaction>? = null,
    val autopayment: Autopayment? = null,
    val creditbuilderloanconfig: CreditBuilderLoanConfig? = null
) : GatewayResponse()
