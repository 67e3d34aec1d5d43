/*
 * Pairs two required integers, minday and minmonth, with no defaults.
 */
package com.aldania.networkcorelib.connections.cbl.data.response

data class Closure(
        val minday: Int,
        val minmonth: Int
)
