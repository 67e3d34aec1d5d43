/*
 * Groups one response's amounts, flags, counts, status values and date strings into an immutable
 * data class.
 */
package com.aldania.networkcorelib.connections.cbl.data.response

import java.math.BigDecimal

/**
 * Amounts use BigDecimal for exact decimals while apr is a Double; only closedate and cure are
 * nullable, and date fields stay unparsed strings.
 */
data class Summary(
        val apr: Double,
        val autopaymentcreated: Boolean,
        val closedate: String?,
        val enddate: String,
        val fixedmonthlyamount: BigDecimal,
        val ispaymentpassdue: Boolean,
        val loanterm: Int,
        val maxallowedpaymentamount: BigDecimal,
        val remainingpaymentamount: BigDecimal,
        val startdate: String,
        val status: String,
        val statusreasons: List<String>,
        val totalinterestamount: BigDecimal,
        val totalprincipalamount: BigDecimal,
        val refundamount: BigDecimal,
        val cure: Int?,
        val initialenddate: String,
)
