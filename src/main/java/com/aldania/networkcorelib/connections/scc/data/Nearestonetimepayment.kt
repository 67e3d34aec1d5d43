/*
 * Describes one scheduled payment; every field is required, and amount and dates are plain
 * strings.
 */
package com.aldania.networkcorelib.connections.scc.data

data class Nearestonetimepayment(
    val enddate: String,
    val paymentamount: String,
    val ruleid: Int,
    val scheduleddatetime: String,
    val sourceaccountidentifier: String,
    val sourceoption: String,
    val startdate: String
)
