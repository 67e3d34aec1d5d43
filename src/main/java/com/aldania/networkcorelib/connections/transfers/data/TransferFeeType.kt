/*
 * Maps each named fee kind to an integer code, numbered one through twelve with no gaps or
 * repeats.
 */
package com.aldania.networkcorelib.connections.transfers.data

enum class TransferFeeType(val type: Int) {
    maintenanceFee(1),
    iftDebit(2),
    customCard(3),
    standardCardReplacement(4),
    rushCardDelivery(5),
    customCardReplacement(6),
    iftIn(7),
    WireOut(8),
    overdraftFeeTier1(9),
    overdraftFeeTier2(10),
    overdraftFeeTier3(11),
    cardlessPickUp(12)
}
