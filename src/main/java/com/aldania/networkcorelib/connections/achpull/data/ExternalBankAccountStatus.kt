/*
 * External bank account statuses; id holds each one's text form, for example NOC_SUSPENDED has id
 * "NocSuspended".
 */
package com.aldania.networkcorelib.connections.achpull.data

enum class ExternalBankAccountStatus(
    val id: String) {
    ACTIVE(id="Active"),
    SUSPENDED(id="Suspended"),
    DELETED(id="Deleted"),
    NOC_SUSPENDED(id="NocSuspended"),
    DEACTIVATED(id="Deactivated")
}
