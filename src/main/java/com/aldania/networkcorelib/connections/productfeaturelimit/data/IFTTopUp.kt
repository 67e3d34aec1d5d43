package com.aldania.networkcorelib.connections.productfeaturelimit.data

/**
 * Every field defaults to null, so an absent key leaves it null.
 */
data class IFTTopUp(
    val countlimit: String? = null,
    val frequency: String? = null,
    val limittype: LimitType? = null,
    val maxamount: String? = null,
    val minamount: String? = null
)
