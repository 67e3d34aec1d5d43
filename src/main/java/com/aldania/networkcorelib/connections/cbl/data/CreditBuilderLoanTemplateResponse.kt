/*
 * Gateway response carrying the available loan plans, which is null when no list is set.
 */
package com.aldania.networkcorelib.connections.cbl.data

import com.aldania.networkcorelib.gateway.GatewayResponse

data class CreditBuilderLoanTemplateResponse (
    val plans : MutableList<LoanPlan>? = null
) : GatewayResponse()
