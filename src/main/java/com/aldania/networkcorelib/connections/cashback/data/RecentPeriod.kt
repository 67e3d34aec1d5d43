/*
 * Pairs an optional previous period with the current period.
 */
package com.aldania.networkcorelib.connections.cashback.data

import java.util.ArrayList

data class RecentPeriod(
    val lastPeriod: Period? = null,
    val currentPeriod: Period
) {
    /**
     * Returns one element without lastPeriod, else two, oldest first.
     */
    fun getPeriodList(): ArrayList<Period> =
        if (lastPeriod == null) arrayListOf(currentPeriod)
        else arrayListOf(lastPeriod, currentPeriod)
}
