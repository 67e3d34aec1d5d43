/*
 * Holds a period's id and its start and end date strings.
 */
package com.aldania.networkcorelib.connections.cashback.data

data class Period(
    var periodid: Int,
    var startdate: String? = null,
    var enddate: String? = null
) {
    fun getDatePair(): Pair<String?, String?> = Pair(startdate, enddate)
}
