/*
 * Identifier and status of one transfer, both optional strings.
 */
package com.aldania.networkcorelib.connections.achpull.data

data class Transfer (
    val transferIdentifier: String?,
    val transferStatus: String?
)
