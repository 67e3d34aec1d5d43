/*
 * Immutable holder for three string fields of a response, with value-based equality.
 */
package com.aldania.networkcorelib.connections.cbl.data.response

data class MinProcess(
    val achaccountday: String,
    val achaccounttime: String,
    val ddaaccountday: String,
)
