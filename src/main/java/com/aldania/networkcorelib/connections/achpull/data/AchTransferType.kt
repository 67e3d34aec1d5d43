/*
 * Transfer kinds, each tied to the string code held in id.
 */
package com.aldania.networkcorelib.connections.achpull.data

enum class AchTransferType(val id: String) {
    DEFAULT("0"),
    ACH_OUT("1"),
    ACH_PULL("2"),
    UNKNOWN("3")
}
