/*
 * Has the same nullable fields as P2PSend, with the count and amounts held as strings rather than
 * numbers.
 */
package com.aldania.networkcorelib.connections.productfeaturelimit.data

data class SavingsPurse(
    val countlimit: String? = null,
    val frequency: String? = null,
    val limittype: LimitType? = null,
    val maxamount: String? = null,
    val minamount: String? = null
)
