/*
 * One auto money move limit entry, with amounts as strings and every field defaulting to null.
 */
package com.aldania.networkcorelib.connections.productfeaturelimit.data

data class AutoMoneyMove(
    val countlimit: String? = null,
    val frequency: String? = null,
    val limittype: LimitType? = null,
    val maxamount: String? = null,
    val minamount: String? = null
)
