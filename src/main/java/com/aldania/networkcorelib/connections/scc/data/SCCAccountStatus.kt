/*
 * Pairs each account status with its lowercase string value in status.
 */
package com.aldania.networkcorelib.connections.scc.data

enum class SCCAccountStatus(val status: String) {
    NORMAL("normal"),
    RESTRICTED("restricted"),
    LOCKED("locked"),
    CLOSE("closed")
}
