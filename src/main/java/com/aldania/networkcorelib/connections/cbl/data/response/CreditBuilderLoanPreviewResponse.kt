/*
 * Gateway response with principal, interest, term, dates, monthly amount and apr; every field is
 * nullable, and loanterm defaults to 0 rather than null.
 */
package com.aldania.networkcorelib.connections.cbl.data.response

import com.aldania.networkcorelib.gateway.GatewayResponse
import java.math.BigDecimal

data class CreditBuilderLoanPreviewResponse(
        val totalprincipalamount: BigDecimal? = null,
        val totalinterestamount: BigDecimal? = null,
        val loanterm: Int? = 0,
        val startdate: String? = null,
        val enddate: String? = null,
        val monthlyfixedamount: BigDecimal? = null,
        val apr: Double? = null
) : GatewayResponse()
