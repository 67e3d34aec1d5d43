/*
 * Maps each payment instrument status to its string id, for example PAYMENT_STATUS_LOCK to
 * "blocked".
 */
package com.aldania.networkcorelib.connections.scc.data

enum class PaymentInstrumentStatus {
    NOT_ACTIVATED("notActivated"),
    ACTIVATED("activated"),
    PAYMENT_STATUS_LOCK("blocked");

    val id: String

    constructor(id: String) {
        this.id = id
    }
}
