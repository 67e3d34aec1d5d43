/*
 * Holds a secured card's balance figures, each of which may be null, plus an integer funding
 * status whose values the companion's constants name.
 */
package com.aldania.networkcorelib.connections.scc.data

import java.math.BigDecimal

data class Sccbalance(
    val availablecredit: BigDecimal?,
    val postedbalance: BigDecimal?,
    val totalcredit: BigDecimal?,
    val achlimit: BigDecimal?,
    val fundingstatus: Int
) {
    companion object{
        const val FUNDSTATUS_NOT_FUNDED:Int = 0
        const val FUNDSTATUS_FUNDED:Int = 1
        const val FUNDSTATUS_FUNDING:Int = 2

        /**
         * Shared zero-valued instance whose funding status 0 matches FUNDSTATUS_NOT_FUNDED.
         */
        val empty:Sccbalance = Sccbalance(
            BigDecimal(0.0),
            BigDecimal(0.0),
            BigDecimal(0.0),
            BigDecimal(0.0),
            0
        )
    }
}
