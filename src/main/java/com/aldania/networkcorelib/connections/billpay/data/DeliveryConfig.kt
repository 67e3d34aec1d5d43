/*
 * Pairs a payee type with an increasedays count that defaults to zero.
 */
package com.aldania.networkcorelib.connections.billpay.data

class DeliveryConfig {
    var payeetype: String = ""
    var increasedays: Int = 0
}
