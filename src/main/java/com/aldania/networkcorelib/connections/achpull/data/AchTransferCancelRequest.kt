/*
 * Request naming the transfer to cancel by its identifier.
 */
package com.aldania.networkcorelib.connections.achpull.data

data class AchTransferCancelRequest(
    val transferidentifier: String? = null
)
