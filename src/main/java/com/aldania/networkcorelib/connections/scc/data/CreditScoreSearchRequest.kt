/*
 * Carries the start and end dates for a credit score search, both defaulting to empty.
 */
package com.aldania.networkcorelib.connections.scc.data

class CreditScoreSearchRequest {
    var startDate: String = ""
    var endDate: String = ""
}
