/*
 * Delivery options, each tied to the string code held in id.
 */
package com.aldania.networkcorelib.connections.achpull.data

enum class AchDeliveryType(val id: String) {
    DEFAULT("0"),
    SAME_DAY_DELIVERY("1"),
    NEXT_DAY_DELIVERY("2"),
    DELIVERY_IN_NEXT_3_DAYS("3")
}
