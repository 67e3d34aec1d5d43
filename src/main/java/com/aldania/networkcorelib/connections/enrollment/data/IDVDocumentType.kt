/*
 * Two document kinds whose value holds a camelCase string code.
 */
package com.aldania.networkcorelib.connections.enrollment.data

enum class IDVDocumentType(val value: String) {
    DRIVERS_LICENSE("driversLicense"),
    STATE_ID_CARD("stateIdCard")
}
